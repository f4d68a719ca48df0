/*
 * Uploads one file, optionally replacing it first with a compressed copy kept in the media cache,
 * and hands the resulting URL to the callback. Progress from uploadAndGetUrl is turned into a
 * whole percent and forwarded only when it changes.
 */
package com.synovia.upload;

import android.support.annotation.MainThread;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ServiceException;
import com.synovia.upload.UploadManager.UploadCallback;
import com.synovia.upload.compress.MediaCompressor;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.util.FileUtil;

import java.io.File;

@MainThread
class SingleUploadTask extends UploadTask {

    private String mFilePath;
    private boolean compress;
    private UploadCallback<String> callback;

    public SingleUploadTask(String filePath, boolean compress, UploadCallback<String> callback) {
        this.mFilePath = filePath;
        this.compress = compress;
        this.callback = callback;
    }

    @Override
    protected void onStart() {
        callback.onStart();
    }

    @Override
    protected void upload() throws ServiceException {
        if (compress) {
            callback.onCompress();

            String fileExtension = FileUtil.getFileExtension(mFilePath);
            String fileSuffix = TextUtils.isEmpty(fileExtension) ? "" : "." + fileExtension;

            // The cache file is named by cH of the source path plus its extension; if that file
            // already exists, it is used as it is and compression is skipped.
            File targetFile = new File(AccountManager.getInstance().mediaCacheDir,
                    com.yanzhenjie.nohttp.h.d.cH(mFilePath) + fileSuffix);
            if (!targetFile.exists()) {
                // The MIME type is looked up on the lower-cased path. Files that are neither video
                // nor image are uploaded uncompressed.
                if (FileUtil.getMimeType(mFilePath.toLowerCase()).contains("video")) {
                    mFilePath = MediaCompressor.getInstance().compressVideo(mFilePath, targetFile.getAbsolutePath());
                } else if (FileUtil.getMimeType(mFilePath.toLowerCase()).contains("image")) {
                    mFilePath = MediaCompressor.getInstance().compressImage(mFilePath, targetFile.getAbsolutePath());
                }
            } else {
                mFilePath = targetFile.getAbsolutePath();
            }
        }


        String uploadedUrl = uploadAndGetUrl(mFilePath, new ProgressListener() {
            int lastProgress;

            @Override
            public void onProgress(String path, long currentSize, long totalSize) {
                // The cast truncates: 505,000 of 1,000,000 bytes gives 50.5, which is reported as
                // 50.
                int progress = (int) ((currentSize * 1d / totalSize * 1d) * 100);
                if (progress == lastProgress) {
                    return;
                }
                lastProgress = progress;
                callback.onProgress(progress);
            }
        });
        // Reached only when the upload did not throw; failures reach the caller through onError in
        // UploadTask.run instead.
        callback.onSuccess(uploadedUrl);
    }

    @Override
    protected void onError() {
        callback.onError();

    }

    @Override
    protected void onFinish() {
        callback.onFinish();
    }
}
