/*
 * Stand-in for NoHttp's DownloadListener (com.yanzhenjie.nohttp.download, not served): called on the main
 * thread as a download starts, progresses, finishes, fails or is canceled.
 */
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {

    /** The download failed. */
    void onDownloadError(int what, Exception exception);

    /** The download started: total size, response headers, and the offset it resumes from. */
    void onStart(int what, boolean isResume, long fileSize, Headers headers, long bytesOffset);

    /** Progress in percent, bytes written so far, speed in bytes a second. */
    void onProgress(int what, int progress, long fileCount, long speed);

    /** The file is complete at the path. */
    void onFinish(int what, String filePath);

    void onCancel(int what);
}
