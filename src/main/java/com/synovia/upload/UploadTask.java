/*
 * Base for upload jobs. run calls onStart, makes sure a storage client exists, calls the
 * subclass's upload and then onFinish, with onError in between on any failure. The client and
 * bucket are static, so every task shares them once the first successful fetch from TOKEN_URL
 * fills them. uploadAndGetUrl turns a path into a public URL. It returns network URLs unchanged,
 * sends files over 3 MiB as resumable uploads and smaller ones in a single put, and sends nothing
 * when the object key already exists.
 */
package com.synovia.upload;

import android.os.Build;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SyncRequestExecutor;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FileUtil;

import java.io.File;
import java.util.Date;

public abstract class UploadTask implements Runnable {

    /**
     * Both fields stay null until initOss succeeds and are written only under the class lock.
     */
    private static OSS oss;
    private static Bucket bucket;

    @WorkerThread
    protected abstract void onStart();

    @WorkerThread
    protected abstract void upload() throws ServiceException;

    @WorkerThread
    protected abstract void onError();

    @WorkerThread
    protected abstract void onFinish();

    @Override
    public final void run() {
        onStart();
        // If the bucket fetch fails, upload is never called and the task goes straight to onError
        // and onFinish.
        if (initOss()) {
            try {
                upload();
            } catch (Exception e) {
                Logger.e(e, "UploadTask");
                onError();
            }

        } else {
            Logger.e("上传图片失败：更新Provider失败…");
            onError();
        }
        onFinish();
    }

    /**
     * Fetches the bucket only when either field is missing; once one fetch succeeds, later tasks
     * return true without a request. Returns false when the HTTP call or the API response reports
     * failure, leaving both fields null so the next task tries again.
     */
    private boolean initOss() {
        // Tasks may run at the same time, so the fields are checked and set under a class-wide
        // lock.
        synchronized (UploadTask.class) {
            if (oss == null || bucket == null) {
                ParcelableRequest<Bucket> request = new ParcelableRequest<>(UploadConfig.TOKEN_URL, RequestMethod.GET, Bucket.class);
                Response<ApiResponse<Bucket>> bucketTask = SyncRequestExecutor.INSTANCE.execute(request);
                ApiResponse<Bucket> bucketResponse = bucketTask.get();
                if (bucketTask.isSucceed() && bucketResponse.isSucceed()) {
                    bucket = bucketResponse.get();
                    // The credential provider is attached here once, and the client asks it for
                    // tokens itself.
                    oss = createOssClient(bucket.getEndpoint());
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Network URLs count as 1 byte, matching the (1, 1) progress that uploadAndGetUrl reports for
     * them, so they count as complete at once in batch totals.
     */
    protected final long getFileSize(String filePath) {
        if (URLUtil.isNetworkUrl(filePath)) {
            return 1;
        }
        File file = new File(filePath);
        return file.length();
    }

    /**
     * The upload file get url.
     *
     * @param filePath The file path.
     * @param listener The progress listener.
     * @return The url.
     */
    @WorkerThread
    protected final String uploadAndGetUrl(String filePath, ProgressListener listener) throws ServiceException {

        if (URLUtil.isNetworkUrl(filePath)) {

            listener.onProgress(filePath, 1, 1);

            return filePath;
        }

        File localFile = new File(filePath);

        long fileLength = localFile.length();

        String objectKey = buildObjectKey(localFile);
        // 3 × 1024 × 1024 = 3,145,728 bytes; a file of exactly that size still goes through the
        // single put branch.
        long maxFragmentSize = 3 * 1024 * 1024L;

        if (fileLength > maxFragmentSize) {
            ResumableUploadRequest upload = createResumableRequest(filePath, objectKey);

            // An existing object under the same key counts as already uploaded: progress jumps to
            // 100% and no data is sent, but the URL is still built below.
            if (oss.doesObjectExist(upload.getBucketName(), upload.getObjectKey())) {
                listener.onProgress(filePath, fileLength, fileLength);

            } else {
                upload.setDeleteUploadOnCancelling(false);
                upload.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                    @Override
                    public void onProgress(ResumableUploadRequest upload, long currentSize, long totalSize) {
                        listener.onProgress(upload.getUploadFilePath(), currentSize, totalSize);
                    }
                });
                oss.resumableUpload(upload);
            }

        } else {
            PutObjectRequest put = createPutRequest(filePath, objectKey);

            if (oss.doesObjectExist(put.getBucketName(), put.getObjectKey())) {
                listener.onProgress(filePath, fileLength, fileLength);
            } else {
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        listener.onProgress(request.getUploadFilePath(), currentSize, totalSize);

                    }
                });
                oss.putObject(put);
            }
        }
        // The public URL is built from bucket and key alone, so it comes back the same way whether
        // the file was sent now or was already present.
        return oss.presignPublicObjectURL(bucket.getBucket(), objectKey);
    }

    /**
     * Keys take the form android/<year><month>/<cH value>.<extension>. cH is fed the absolute
     * path, Build.BRAND and the modified time, so an unchanged file on the same device brand gets
     * the same key, which doesObjectExist then finds. Integer.toString adds no padding, so months
     * below 10 give one digit. Files without an extension get no dot.
     */
    private String buildObjectKey(File file) {
        String filePath = file.getAbsolutePath();

        Date modifyDate = new Date(file.lastModified());

        String modifyYear = Integer.toString(DateUtil.getYear(modifyDate));
        String modifyMonth = Integer.toString(DateUtil.getMonth(modifyDate));
        String fileExtension = FileUtil.getFileExtension(filePath);

        String md5 = com.yanzhenjie.nohttp.h.d.cH(filePath + Build.BRAND + modifyDate.getTime());

        return "android" + "/" + modifyYear + modifyMonth + "/" +
                (TextUtils.isEmpty(fileExtension) ? md5 : md5 + "." + fileExtension);
    }

    /**
     * Create the resumable upload information.
     *
     * @param filePath  The file path.
     * @param objectKey The object key.
     * @return Resumable upload information.
     */
    private ResumableUploadRequest createResumableRequest(String filePath, String objectKey) {
        String recordDirectory = AccountManager.getInstance().breakPointDir; // 指定断点记录文件的保存目录。
        return new ResumableUploadRequest(bucket.getBucket(), objectKey, filePath, recordDirectory);
    }

    private PutObjectRequest createPutRequest(String filePath, String objectKey) {
        return new PutObjectRequest(bucket.getBucket(), objectKey, filePath);
    }

    /**
     * Each token request goes to TOKEN_URL; on any failure the provider returns null instead of
     * throwing.
     */
    private static OSSClient createOssClient(String endpoint) {
        return new OSSClient(App.getContext(), endpoint, new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                ParcelableRequest<Token> request = new ParcelableRequest<>(UploadConfig.TOKEN_URL, RequestMethod.GET, Token.class);
                Response<ApiResponse<Token>> tokenTask = SyncRequestExecutor.INSTANCE.execute(request);
                ApiResponse<Token> tokenResponse = tokenTask.get();
                if (tokenTask.isSucceed() && tokenResponse.isSucceed()) {
                    Token oldToken = tokenResponse.get();
                    return new OSSFederationToken(oldToken.getAccessKey(), oldToken.getAccessSecret(), oldToken.getAccessToken(), oldToken.getExpiration());
                }
                return null;
            }
        });
    }
}
