package com.synovia.upload;

/**
 * The upload callbacks (UploadManager.UploadCallback and its empty form) for tasks outside
 * UploadManager.
 */
public final class Callbacks {

    private Callbacks() {
    }

    public interface UploadCallback<Result> extends UploadManager.UploadCallback<Result> {
    }

    public static class EmptyCallback<Result> extends UploadManager.EmptyCallback<Result> implements UploadCallback<Result> {
    }
}
