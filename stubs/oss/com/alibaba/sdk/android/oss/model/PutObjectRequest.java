/*
 * Replacement of Aliyun OSS's Android client (com.alibaba.sdk.android.oss): a file sent in one
 * request.
 */
package com.alibaba.sdk.android.oss.model;

public class PutObjectRequest extends ObjectRequest<PutObjectRequest> {

    public PutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        super(bucketName, objectKey, uploadFilePath);
    }
}
