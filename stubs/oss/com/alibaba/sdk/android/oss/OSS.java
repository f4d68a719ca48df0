/*
 * Replacement of Aliyun OSS's Android client (com.alibaba.sdk.android.oss): the calls of the
 * object storage that the app makes. OSSClient keeps the bytes in the backend stand-in.
 */
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;

public interface OSS {

    boolean doesObjectExist(String bucketName, String objectKey) throws ServiceException;

    void putObject(PutObjectRequest request) throws ServiceException;

    void resumableUpload(ResumableUploadRequest request) throws ServiceException;

    String presignPublicObjectURL(String bucketName, String objectKey);
}
