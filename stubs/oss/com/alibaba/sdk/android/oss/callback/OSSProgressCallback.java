/*
 * Replacement of Aliyun OSS's Android client (com.alibaba.sdk.android.oss): the bytes of a
 * request sent so far.
 */
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {

    void onProgress(T request, long currentSize, long totalSize);
}
