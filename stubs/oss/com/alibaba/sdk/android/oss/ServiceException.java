/*
 * Replacement of Aliyun OSS's Android client (com.alibaba.sdk.android.oss): the storage refused a
 * request (its HTTP status and message).
 */
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
