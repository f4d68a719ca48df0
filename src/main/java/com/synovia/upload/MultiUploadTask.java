/*
 * Uploads a list of files in order and reports one combined percentage for the batch. upload may
 * first swap local paths for compressed copies, writing the new paths back into the caller's list.
 * It records each path with zero bytes sent and adds every size into totalSize. Each file then
 * goes through uploadAndGetUrl, whose listener updates that path's entry so calculateProgress can
 * divide the sum by totalSize. The URLs are collected in input order and delivered once, after
 * every upload has finished.
 */
package com.synovia.upload;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.sdk.android.oss.ServiceException;
import com.synovia.upload.UploadManager.UploadCallback;
import com.synovia.upload.compress.MediaCompressor;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MultiUploadTask extends UploadTask {

    private List<String> files;
    private boolean compress;
    private UploadCallback<List<String>> callback;

    private long totalSize;
    /**
     * Bytes sent per path. Keys must be the exact paths later passed to uploadAndGetUrl, because
     * its listener reports progress by that path.
     */
    private Map<String, Long> uploadedSizes = new LinkedHashMap<>();

    private List<String> resultUrls = new ArrayList<>();

    public MultiUploadTask(List<String> files, boolean compress, UploadCallback<List<String>> callback) {
        this.files = files;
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
            for (int i = 0; i < files.size(); i++) {
                String filePath = files.get(i);
                // Network URLs are neither compressed nor rewritten; they pass through and are
                // later returned as they are.
                if (!URLUtil.isNetworkUrl(filePath)) {
                    String fileExtension = FileUtil.getFileExtension(filePath);
                    String fileSuffix = TextUtils.isEmpty(fileExtension) ? "" : "." + fileExtension;

                    // The cached copy is named by cH of the source path plus the original
                    // extension. The same source therefore maps to the same cache file, and a
                    // later run reuses it instead of compressing again.
                    File targetFile = new File(AccountManager.getInstance().mediaCacheDir,
                            com.yanzhenjie.nohttp.h.d.cH(filePath) + fileSuffix);

                    if (!targetFile.exists()) {
                        if (FileUtil.getMimeType(filePath).contains("video")) {
                            filePath = MediaCompressor.getInstance().compressVideo(filePath, targetFile.getAbsolutePath());
                        } else if (FileUtil.getMimeType(filePath).contains("image")) {
                            filePath = MediaCompressor.getInstance().compressImage(filePath, targetFile.getAbsolutePath());
                        }
                    } else {
                        filePath = targetFile.getAbsolutePath();
                    }
                    files.set(i, filePath);
                }
                uploadedSizes.put(filePath, 0L);

                long size = getFileSize(filePath);
                totalSize += size;

            }
        } else {
            for (String filePath : files) {
                uploadedSizes.put(filePath, 0L);

                long size = getFileSize(filePath);
                totalSize += size;

            }
        }

        for (String filePath : files) {
            String uploadedUrl = uploadAndGetUrl(filePath, new ProgressListener() {
                int lastProgress = -1;

                @Override
                public void onProgress(String path, long currentSize, long totalSize) {
                    uploadedSizes.put(path, currentSize);

                    int progress = calculateProgress();

                    if (progress == lastProgress) {
                        return;
                    }
                    lastProgress = progress;

                    callback.onProgress(lastProgress);
                }
            });
            resultUrls.add(uploadedUrl);
        }

        callback.onSuccess(resultUrls);
    }

    @Override
    protected void onError() {
        callback.onError();
    }

    @Override
    protected void onFinish() {
        callback.onFinish();
    }

    private int calculateProgress() {
        long totalUploadedSize = 0;
        for (Map.Entry<String, Long> entry : uploadedSizes.entrySet()) {
            totalUploadedSize += entry.getValue();
        }
        // Example: files of 2 MB and 6 MB give a totalSize of 8 MB; with the first done and 2 MB
        // of the second sent, 4/8 gives 50.
        return (int) ((totalUploadedSize * 1d / totalSize * 1d) * 100);
    }
}
