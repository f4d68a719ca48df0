/*
 * Shows an action list of share, save or close for one image URL. The dialog is built once in the
 * constructor and reused, and the URL set by setImageUrl is read when an item is picked. Saving
 * runs SaveImageTask, which shows a loading dialog, fetches the image file through Glide off the
 * main thread, copies it into a timestamped JPEG under DCIM, has the media scanner index it, and
 * hides the loading dialog.
 */
package com.teltefen.mama.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;

import com.yanzhenjie.nohttp.tools.IOUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.mediascanner.MediaScanner;
import com.teltefen.mama.base.R;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.social.Social;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 图片操作辅助类
 */
public class ToastBuilder {

    public static ToastBuilder create(Context context) {
        return new ToastBuilder(context);
    }

    private AlertDialog dialog;
    private Context mContext;
    private String imageUrl;

    private ToastBuilder(Context context) {
        mContext = context;
        dialog = AlertDialog.newBuilder(mContext)
                .setCancelable(false)
                .setItems(R.array.image_operation_items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item's index in image_operation_items; 0 shares, 1 saves, 2
                        // dismisses, and any other index does nothing.
                        switch (which) {
                            case 0:
                                share();
                                break;
                            case 1:
                                save();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
    }

    public static ToastBuilder with(Context context) {
        return create(context);
    }

    public ToastBuilder setImageUrl(String url) {
        imageUrl = url;
        return this;
    }

    public ToastBuilder setMessage(String url) {
        return setImageUrl(url);
    }

    /**
     * Guarded so repeated calls don't show it twice; since the dialog is reused, a click always
     * reads the latest URL set.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void share() {
        Social.newShareBuilder(mContext)
                .shareImage(mContext.getString(R.string.app_name_default), imageUrl);
    }

    private void save() {
        new SaveImageTask(mContext).execute(imageUrl);
    }


    private static class SaveImageTask extends AsyncTask<String, Integer, Boolean> {

        private LoadingDialog progressDialog;
        private Context mContext;

        /**
         * The loading dialog is created with the task so onPreExecute can show it before the
         * download starts.
         */
        public SaveImageTask(Context context) {
            this.mContext = context;
            progressDialog = new LoadingDialog(mContext);
        }

        @Override
        protected void onPreExecute() {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs on AsyncTask's worker thread, where the blocking target.get() below may be
            // called.
            return saveImageToGallery(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onSaveFinished(result);
        }

        /**
         * 图片下载到相册中
         */
        protected Boolean saveImageToGallery(String... params) {
            Boolean result = false;
            /*
            1. 先下载到本地
             */
            FutureTarget<File> target = Glide.with(mContext)
                    .load(params[0])
                    .downloadOnly(1000, 1000);

            /*
            2. 将下载好的图片保存到系统相册中
             */
            File targetDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // Naming to the millisecond keeps two quick saves from writing to the same file.
            String imageName = DateUtil.formatNow("yyyyMMdd_HHmmssSSS");
            File _target = new File(targetDir, imageName + ".jpg");
            IOUtils.createNewFile(_target);
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                // target.get() blocks until Glide has the file or throws; a failure lands in the
                // catch and the task reports false.
                inputStream = new FileInputStream(target.get());
                outputStream = new FileOutputStream(_target);
                IOUtils.c(inputStream, outputStream);
                // The scan runs only after the streams were handed to IOUtils.c without an
                // exception, and makes the new file visible to gallery apps.
                MediaScanner helper = new MediaScanner(mContext);
                helper.scan(_target.getAbsolutePath());
                result = true;
            } catch (Exception e) {
                result = false;
            } finally {
                // Both streams are closed whether or not the copy succeeded; either may still be
                // null here if opening failed.
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(outputStream);
            }
            return result;
        }

        protected void onSaveFinished(Boolean result) {
            // Hides the loading dialog once the background work returns.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
