/*
 * Replacement of Aliyun OSS's Android client (com.alibaba.sdk.android.oss): a request that could
 * not be made (no credentials, no connection). Unchecked, as the app's calls declare only
 * ServiceException.
 */
package com.alibaba.sdk.android.oss;

public class ClientException extends RuntimeException {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
