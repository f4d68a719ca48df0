/*
 * Replacement of Aliyun OSS's Android client (com.alibaba.sdk.android.oss): a large file sent in
 * parts; the storage keeps the parts received, so a later attempt for the same key goes on from
 * there. The record directory is where the real client keeps its notes; here the storage keeps
 * them.
 */
package com.alibaba.sdk.android.oss.model;

public class ResumableUploadRequest extends ObjectRequest<ResumableUploadRequest> {

    public ResumableUploadRequest(String bucketName, String objectKey, String uploadFilePath, String recordDirectory) {
        super(bucketName, objectKey, uploadFilePath);
    }

    public void setDeleteUploadOnCancelling(boolean deleteUploadOnCancelling) {
        // Nothing cancels an upload of this client: the parts received are always kept.
    }
}
