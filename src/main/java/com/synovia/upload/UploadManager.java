/*
 * Entry point for uploads. Every upload wraps the caller's callback in a DialogCallback, builds a
 * single-file or multi-file task and hands it to ThreadUtil.runOnBackground. DialogCallback shows
 * a LoadingDialog on start, updates it with progress and dismisses it on finish. It also forwards
 * each event to the caller's callback on the main thread through MainExecutor. The overloads
 * without a compress flag upload files unchanged.
 */
package com.synovia.upload;

import android.content.Context;

import com.teltefen.mama.base.util.ThreadUtil;
import com.yanzhenjie.permission.util.MainExecutor;

import java.util.List;

public class UploadManager {

    private static UploadManager instance;

    /**
     * Lazily creates the one shared instance. The second null check inside the lock stops two
     * threads that both passed the first check from creating two instances.
     */
    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    public void uploadFile(Context context, String filePath,UploadCallback<String> uploadCallback) {
        uploadFile(context, filePath, false, uploadCallback);

    }

    public void uploadFile(Context context, String filePath, boolean compress,UploadCallback<String> uploadCallback) {
        ThreadUtil.runOnBackground(new SingleUploadTask(filePath, compress, new DialogCallback<>(context, uploadCallback)));
    }

    public void uploadFiles(Context context, List<String> filePathList,UploadCallback<List<String>> uploadCallback) {
        uploadFiles(context, filePathList, false, uploadCallback);

    }

    /**
     * The list is handed to the task itself, which may overwrite its entries with compressed paths
     * when compress is true.
     */
    public void uploadFiles(Context context, List<String> filePathList, boolean compress,UploadCallback<List<String>> uploadCallback) {
        ThreadUtil.runOnBackground(new MultiUploadTask(filePathList, compress, new DialogCallback<>(context, uploadCallback)));
    }

    /**
     * The upload callback.
     *
     * @param <Result> When single upload is the String, multiple uploads are the List&lt;String&gt;.
     */
    public interface UploadCallback<Result> {

        /** Start. */
        void onStart();

        /** Compress. */
        void onCompress();

        /**
         * Progress.
         *
         * @param progress 0~100
         */
        void onProgress(int progress);

        /** Success. */
        void onSuccess(Result result);

        /** Error. */
        void onError();

        /** Finish. */
        void onFinish();
    }

    /**
     * The empty callback.
     *
     * @param <Result> When single upload is the String, multiple uploads are the List&lt;String&gt;.
     */
    public static class EmptyCallback<Result> implements UploadCallback<Result> {

        /**
         * Every method is a no-op, so a caller can subclass this and override only the events it
         * needs.
         */
        @Override
        public void onStart() {

        }

        @Override
        public void onCompress() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onSuccess(Result result) {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onFinish() {

        }
    }


    /**
     * The model that uses the dialog callback.
     *
     * @param <T> The object type of the result.
     */
    private static class DialogCallback<T> implements UploadCallback<T> {

        /**
         * Shared by all DialogCallback instances to move each event onto the main thread.
         */
        private static final MainExecutor mainThread = new MainExecutor();
        private LoadingDialog dialog;
        private UploadCallback<T> callback;

        public DialogCallback(Context context, UploadCallback<T> callback) {
            dialog = new LoadingDialog(context);
            this.callback = callback;
        }

        @Override
        public void onStart() {
            // The dialog is shown before the caller hears onStart; LoadingDialog posts its own
            // work, so both calls run later on the main thread.
            dialog.show();
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }

        @Override
        public void onCompress() {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCompress();
                }
            });
        }

        @Override
        public void onProgress(final int progress) {
            // Updates the dialog text as well as passing the percentage on to the caller.
            dialog.setProgress(progress);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(progress);
                }
            });
        }

        @Override
        public void onSuccess(final T result) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }

        @Override
        public void onError() {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError();
                }
            });
        }

        @Override
        public void onFinish() {
            // Dismissal is posted before the caller's onFinish. UploadTask.run always ends with
            // onFinish, so the dialog closes whether the upload succeeded or failed.
            dialog.dismiss();
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }
}
