package com.synovia.upload;

/**
 * The upload template (UploadTask) for tasks outside this package: onStart, upload, onError on
 * failure, then onFinish, with the shared client and uploadAndGetUrl.
 */
public abstract class BaseUploadTask extends UploadTask {
}
