/*
 * Background thread that handles publish records one at a time. It takes a record, compresses its
 * local media, uploads the files, then submits the record to the server. Each stage is reported on
 * EventBus for PublishManager: FinishEvent false before compression and true after it,
 * ProgressUpdate during upload, then DeleteRequest when the server accepts the record or
 * RetryRequest on failure. A record with no media skips straight to submission. The upload is
 * started by calling run on this thread.
 */
package com.teltefen.mama.baby.features.baby.publish.list.task;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.fastjson.JSON;
import com.synovia.upload.Callbacks;
import com.synovia.upload.compress.CompressManager;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SyncRequestExecutor;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.db.RecordPublish;
import com.teltefen.mama.baby.entity.BabyCommonResponseEntity;
import com.teltefen.mama.baby.features.baby.publish.list.PublishListModels;
import com.teltefen.mama.baby.features.baby.publish.list.entity.MediaFile;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.util.FileUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

class PublishWorker extends Thread {

    private boolean running = true;
    private LinkedBlockingQueue<RecordPublish> queue;

    public PublishWorker(LinkedBlockingQueue<RecordPublish> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (running) {
            RecordPublish record;
            try {
                // 从队列头部获取一个任务并移除，如果没有任务则阻塞等待。
                record = queue.take();
            } catch (Exception e) {
                // While running is true, an interrupted or failed take is only logged and the loop
                // waits again. The loop breaks only when running is false.
                if (running) {
                    Logger.e(e);
                } else {
                    Logger.w("Queue exit, stop blocking.");
                    break;
                }
                continue;
            }

            // 解析要压缩的媒体文件列表
            List<MediaFile> files = JSON.parseArray(record.getMediaListJson(), MediaFile.class);
            // A null result or an empty list means there is nothing to compress or upload, so no
            // FinishEvent is posted and the record goes straight from waiting to its server
            // result.
            if (files == null || files.size() <= 0) {
                // 直接发布到服务端
                notifyResult(record);
                continue;
            }

            // Moves the record into the compressing state in PublishManager before any file work
            // begins.
            EventBus.getDefault().post(new PublishListModels.FinishEvent(record.getId(), false));

            // 压缩后上传到OSS
            for (MediaFile file : files) {
                String filePath = file.getFilePath();
                // 网络地址无需压缩
                if (!URLUtil.isNetworkUrl(filePath)) {
                    String suffix = FileUtil.getFileExtension(filePath);
                    suffix = TextUtils.isEmpty(suffix) ? "" : "." + suffix;
                    // The saved name joins the cH result for the source path with its extension.
                    // For example, the extension "jpg" adds ".jpg", and a path without an
                    // extension adds nothing.
                    String fileName = com.yanzhenjie.nohttp.h.d.cH(filePath) + suffix;
                    File saveFile = new File(AccountManager.getInstance().rootPath, fileName);
                    // An output file that already exists is reused without compressing again, so a
                    // retried record skips files compressed on an earlier attempt.
                    if (saveFile.exists()) {
                        file.setFilePath(saveFile.getAbsolutePath());
                        continue;
                    }
                    String resultPath;
                    if (file.isVideo()) {
                        resultPath = CompressManager.getInstance().compressVideo(filePath, saveFile.getAbsolutePath());
                    } else {
                        resultPath = CompressManager.getInstance().compressImage(filePath, saveFile.getAbsolutePath());
                    }
                    file.setFilePath(resultPath);
                }
            }
            // Writes the new paths into the record's JSON in memory. The FinishEvent(true) posted
            // next makes PublishManager store the record, so the paths survive a restart.
            record.setMediaListJson(JSON.toJSONString(files));

            EventBus.getDefault().post(new PublishListModels.FinishEvent(record.getId(), true));
            // The callback captures record. onSuccess receives the list with uploaded URLs and
            // submits the record from inside the upload callback.
            new UploadTask(files, new Callbacks.EmptyCallback() {
                @Override
                public void onSuccess(Object result) {
                    onUploaded((List) result);
                }

                @Override
                public void onProgress(int progress) {
                    EventBus.getDefault().post(new PublishListModels.ProgressUpdate(record.getId(), progress));
                }

                public void onUploaded(List<MediaFile> uploaded) {
                    // media_content is built from each MediaFile's toString, joined by commas.
                    String mediaContent = TextUtils.join(",", uploaded);
                    record.setMediaContent(mediaContent);
                    PublishWorker.this.notifyResult(record);
                }

                @Override
                public void onError() {
                    // An upload error posts RetryRequest directly, and no server submission is
                    // attempted.
                    EventBus.getDefault().post(new PublishListModels.RetryRequest(record.getId()));
                }
            }).run();
        }
    }

    /**
     * isFirst chooses the first-events endpoint over the articles endpoint. DeleteRequest is
     * posted when the submission succeeds and RetryRequest otherwise.
     */
    private void notifyResult(RecordPublish record) {
        if (record.isFirst()) {
            // 首次发布
            boolean success = submitNewPublish(record);
            if (success) {
                EventBus.getDefault().post(new PublishListModels.DeleteRequest(record.getId()));
            } else {
                EventBus.getDefault().post(new PublishListModels.RetryRequest(record.getId()));
            }
        } else {
            // 发布文章
            boolean success = submitArticle(record);
            if (success) {
                EventBus.getDefault().post(new PublishListModels.DeleteRequest(record.getId()));
            } else {
                EventBus.getDefault().post(new PublishListModels.RetryRequest(record.getId()));
            }
        }
    }

    private boolean submitNewPublish(RecordPublish record) {
        ParcelableRequest request = new ParcelableRequest(BabyApi.firstEventsSaveUrl, RequestMethod.POST,
                BabyCommonResponseEntity.class);
        // event_id is sent only when it is non-empty and is neither the "cancel" nor the "custom"
        // value.
        if (!TextUtils.isEmpty(record.getEventId()) &&
                !TextUtils.equals("cancel", record.getEventId()) &&
                !TextUtils.equals("custom", record.getEventId())) {
            request.add("event_id", record.getEventId());
        }
        if (!TextUtils.isEmpty(record.getArticleId())) {
            request.add("article_id", record.getArticleId());
        }
        request.add("name", record.getName());
        request.add("baby_user_id", record.getBabyUserId());
        if (!TextUtils.isEmpty(record.getBabyUserIds())) {
            request.add("baby_user_ids", record.getBabyUserIds());
        }
        request.add("media_type", record.getMediaType());
        request.add("plain_text", record.getPlainText());
        if (!TextUtils.isEmpty(record.getMediaContent())) {
            request.add("media_content", record.getMediaContent());
        }
        request.add("viewing_limits", record.getViewingLimits());
        request.add("write_time", record.getWriteTime());
        request.add("location", record.getLocation());
        request.add("lng", record.getLng());
        request.add("lat", record.getLat());
        Response response = SyncRequestExecutor.INSTANCE.execute(request);
        // Success needs both the HTTP layer and the API body to report success. The short-circuit
        // skips the body cast when the request itself failed.
        return response.isSucceed() && ((ApiResponse) response.get()).isSucceed();
    }

    private boolean submitArticle(RecordPublish record) {
        ParcelableRequest request = new ParcelableRequest(BabyApi.articlesSaveUrl, RequestMethod.POST,
                BabyCommonResponseEntity.class);
        if (!TextUtils.isEmpty(record.getArticleId())) {
            request.add("article_id", record.getArticleId());
        }
        // Unlike submitNewPublish, this sends admin_user_id and article_type, and sends no name or
        // event_id.
        request.add("admin_user_id", record.getAdminUserId());
        request.add("baby_user_id", record.getBabyUserId());
        if (!TextUtils.isEmpty(record.getBabyUserIds())) {
            request.add("baby_user_ids", record.getBabyUserIds());
        }
        request.add("article_type", record.getArticleType());
        request.add("media_type", record.getMediaType());
        request.add("plain_text", record.getPlainText());
        if (!TextUtils.isEmpty(record.getMediaContent())) {
            request.add("media_content", record.getMediaContent());
        }
        request.add("viewing_limits", record.getViewingLimits());
        request.add("write_time", record.getWriteTime());
        request.add("location", record.getLocation());
        request.add("lng", record.getLng());
        request.add("lat", record.getLat());
        Response response = SyncRequestExecutor.INSTANCE.execute(request);
        return response.isSucceed() && ((ApiResponse) response.get()).isSucceed();
    }

}
