/*
 * Uploads a list of media files through BaseUploadTask and reports one overall percentage across
 * all of them. upload first sums every file's size into the total, then uploads each file in turn
 * and replaces its path with the returned URL. For videos it also uploads the preview image,
 * without progress reports. The callback receives onSuccess with the same list, now holding URLs,
 * after the last file is done.
 */
package com.teltefen.mama.baby.features.baby.publish.list.task;

import com.alibaba.sdk.android.oss.ServiceException;
import com.synovia.upload.BaseUploadTask;
import com.synovia.upload.Callbacks;
import com.synovia.upload.ProgressListener;
import com.teltefen.mama.baby.features.baby.publish.list.entity.MediaFile;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UploadTask extends BaseUploadTask {

    private List<MediaFile> files;
    private Callbacks.UploadCallback<List<MediaFile>> callback;
    /**
     * Bytes sent per key. Each file path is seeded with 0, then updated under the object key each
     * listener receives.
     */
    private Map<String, Long> progressByPath;
    private long totalSize;

    public UploadTask(List<MediaFile> files, Callbacks.UploadCallback<List<MediaFile>> callback) {
        this.progressByPath = new LinkedHashMap<>();
        this.files = files;
        this.callback = callback;
    }

    @Override
    protected void onStart() {
        callback.onStart();
    }

    @Override
    protected void upload() throws ServiceException {
        for (MediaFile file : files) {
            String filePath = file.getFilePath();
            progressByPath.put(filePath, 0L);
            // Added into the field, which starts at 0 for a new task.
            totalSize += getFileSize(filePath);
        }
        for (MediaFile file : files) {
            ProgressListener listener = new ProgressListener() {

                // Each listener has its own lastProgress. The start value of -1 makes sure the
                // first report is always passed on.
                int lastProgress = -1;

                @Override
                public void onProgress(String $objectKey, long currentSize, long totalSize) {
                    progressByPath.put($objectKey, currentSize);
                    int currentProgress = computeProgress();
                    // A report with the same whole percent as the previous one is dropped, so the
                    // callback sees only changes.
                    if (currentProgress == lastProgress) {
                        return;
                    }
                    lastProgress = currentProgress;
                    callback.onProgress(lastProgress);
                }
            };
            file.setFilePath(uploadAndGetUrl(file.getFilePath(), listener));
            if (file.isVideo()) {
                // Preview bytes are not part of totalSize or progressByPath, so the overall
                // percentage reflects only the main files.
                file.setPreviewPath(uploadAndGetUrl(file.getPreviewPath(), new ProgressListener() {
                    @Override
                    public void onProgress(String $objectKey, long currentSize, long totalSize) {
                        // 预览图不回调进度
                    }
                }));
            }
        }
        callback.onSuccess(files);
    }

    @Override
    protected void onError() {
        callback.onError();
    }

    @Override
    protected void onFinish() {
        callback.onFinish();
    }

    private int computeProgress() {
        long currentSize = 0;
        for (Map.Entry<String, Long> entry : progressByPath.entrySet()) {
            currentSize += entry.getValue();
        }

        // For example, 300 of 1200 bytes gives 0.25, which is returned as 25. The int cast
        // truncates, so 0.999 gives 99.
        double currentPercent = currentSize * 1.0 / totalSize;
        return (int) (1.0 * currentPercent * 100);
    }

}
