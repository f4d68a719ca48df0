/*
 * Replacement of Aliyun OSS's Android client (com.alibaba.sdk.android.oss): an upload of a local
 * file under a key of a bucket, with its progress callback.
 */
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public abstract class ObjectRequest<T extends ObjectRequest<T>> {

    private final String bucketName;
    private final String objectKey;
    private final String uploadFilePath;
    private OSSProgressCallback<T> progressCallback;

    ObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setProgressCallback(OSSProgressCallback<T> progressCallback) {
        this.progressCallback = progressCallback;
    }

    @SuppressWarnings("unchecked")
    public void reportProgress(long currentSize, long totalSize) {
        if (progressCallback != null) progressCallback.onProgress((T) this, currentSize, totalSize);
    }
}
