/*
 * Stand-in for NoHttp's DownloadListener (com.yanzhenjie.nohttp.e, not served): called on the main
 * thread as a download starts, progresses, finishes, fails or is canceled.
 */
package com.yanzhenjie.nohttp.e;

import com.yanzhenjie.nohttp.Headers;

public interface b_2 {

    /** The download failed. */
    void b(int what, Exception exception);

    /** The download started: total size, response headers, and the offset it resumes from. */
    void a(int what, boolean isResume, long fileSize, Headers headers, long bytesOffset);

    /** Progress in percent, bytes written so far, speed in bytes a second. */
    void a(int what, int progress, long fileCount, long speed);

    /** The file is complete at the path. */
    void f(int what, String filePath);

    void onCancel(int what);
}
