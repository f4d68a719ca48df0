package com.synovia.upload;

/**
 * 上传进度的监听.
 */
public interface ProgressListener {

    /**
     * Progress.
     *
     * @param currentSize 当前的Size
     * @param totalSize 总共的Size
     */
    void onProgress(String path, long currentSize, long totalSize);

}
