/*
 * Stand-in for NoHttp's DownloadRequest (com.yanzhenjie.nohttp.download, not served): downloads a URL into
 * a file, through a ".nohttp" part file that a ranged download resumes from.
 */
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.HandlerDelivery;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.BasicRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class DownloadRequest extends BasicRequest<DownloadRequest> {

    private final String folder;
    private final String fileName;
    private final boolean isRange;
    private final boolean isDeleteOld;

    public DownloadRequest(String url, RequestMethod method, String folder, String fileName, boolean isRange, boolean isDeleteOld) {
        super(url, method);
        this.folder = folder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    /** Runs on a worker thread of the queue; the listener is called on the main thread. */
    void download(final int what, final DownloadListener listener) {
        HandlerDelivery delivery = HandlerDelivery.getInstance();
        final File target = new File(folder, fileName);
        try {
            if (target.isFile() && !isDeleteOld) {
                delivery.post(() -> listener.onFinish(what, target.getAbsolutePath()));
                return;
            }
            target.delete();
            File part = new File(folder, fileName + ".nohttp");
            part.getParentFile().mkdirs();
            long offset = isRange && part.isFile() ? part.length() : 0;
            if (offset > 0) setHeader("Range", "bytes=" + offset + "-");
            final Headers headers = new Headers();
            HttpURLConnection connection = connect(headers);
            int code = headers.getResponseCode();
            if (code >= 400) throw new IOException("Download failed with status " + code);
            if (code != 206) offset = 0;
            final long start = offset;
            final long total = connection.getContentLengthLong() < 0 ? 0 : connection.getContentLengthLong() + offset;
            delivery.post(() -> listener.onStart(what, start > 0, total, headers, start));
            long count = offset;
            long begin = System.currentTimeMillis();
            int lastProgress = -1;
            try (InputStream input = bodyStream(connection); OutputStream output = new FileOutputStream(part, offset > 0)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) != -1; ) {
                    if (isCanceled()) {
                        delivery.post(() -> listener.onCancel(what));
                        return;
                    }
                    output.write(buffer, 0, n);
                    count += n;
                    final int progress = total > 0 ? (int) (count * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long written = count;
                        final long speed = (count - offset) * 1000 / Math.max(1, System.currentTimeMillis() - begin);
                        delivery.post(() -> listener.onProgress(what, progress, written, speed));
                    }
                }
            }
            connection.disconnect();
            if (!part.renameTo(target)) throw new IOException("Can't write " + target);
            delivery.post(() -> listener.onFinish(what, target.getAbsolutePath()));
        } catch (final Exception e) {
            delivery.post(() -> listener.onDownloadError(what, error(e)));
        }
    }
}
