/*
 * Keeps the in-memory set of publish records, mirrors each state change into the database and onto
 * EventBus, and feeds records to a background queue. activate registers for bus events, starts the
 * queue and reloads every stored record, reset to the waiting status, so unfinished work is run
 * again. submit, retry and remove are called from the UI side. The worker reports back through
 * DeleteRequest, RetryRequest, ProgressUpdate and FinishEvent, which the handlers here turn into
 * TaskState and CountLookup events for listeners. Records are keyed by database row id in the
 * shared publishes map.
 */
package com.teltefen.mama.baby.features.baby.publish.list;

import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.teltefen.mama.baby.db.BabyDatabase;
import com.teltefen.mama.baby.db.RecordPublish;
import com.teltefen.mama.baby.db.RecordPublishDao;
import com.teltefen.mama.baby.event.ArticleIdBatchEvent;
import com.teltefen.mama.baby.event.ArticleIdsEvent;
import com.teltefen.mama.baby.features.baby.publish.list.task.PublishTaskQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布状态：1 等待中，2 压缩中，3 上传中，4 成功，5 失败
 */
public class PublishManager {

    private static volatile PublishManager instance;

    /*
     * 已经加载的任务资源
     */
    private LongSparseArray<RecordPublish> publishes;

    /**
     * Feeds the single worker thread, which takes records in the order they were enqueued and
     * handles them one at a time.
     */
    private PublishTaskQueue taskQueue;

    /**
     * Rows are keyed by the same id used as the publishes key and in every event posted here.
     */
    private RecordPublishDao recordDao;

    /**
     * Double-checked creation under the class lock; the field is volatile, so no thread sees a
     * half-built manager.
     */
    public static PublishManager getInstance() {
        if (instance == null) {
            synchronized (PublishManager.class) {
                if (instance == null) {
                    instance = new PublishManager();
                }
            }
        }
        return instance;
    }

    private PublishManager() {
        publishes = new LongSparseArray<>();
        taskQueue = new PublishTaskQueue();
        // The database singleton must be usable the first time getInstance is called.
        recordDao = BabyDatabase.getInstance().getRecordPublishDao();
    }

    public void activate() {
        // Guards against a second activation, which would register this object with EventBus again
        // (EventBus throws for an already registered subscriber) and enqueue every stored record a
        // second time.
        if (taskQueue.isRunning()) {
            return;
        }
        // Registered before any record is enqueued so that the worker's first events reach the
        // handlers below.
        EventBus.getDefault().register(this);

        // 开始队列，加载数据库中的工作记录
        taskQueue.start();
        // Rows leave the table only on success (onPublishSucceed) or on user removal (remove), so
        // these are the records still unfinished from an earlier run.
        List<RecordPublish> recordPublishes = recordDao.queryBuilder().list();
        if (recordPublishes == null) {
            recordPublishes = new ArrayList<>();
        }
        if (recordPublishes.size() > 0) {
            for (RecordPublish recordPublish : recordPublishes) {
                // The status is reset only in memory. A record that had failed or was mid-upload
                // is treated as waiting and goes through compression and upload again.
                recordPublish.setPublishStatus(RecordPublish.STATUS_NORMAL);
                publishes.put(recordPublish.getId(), recordPublish);
                taskQueue.enqueue(recordPublish);
            }
        }
    }

    @NonNull
    public LongSparseArray<RecordPublish> getPublishesByUser(String userId) {
        // Returns a new array on each call that holds the same record objects. Status changes made
        // by the handlers show through it, but later removals from publishes do not.
        if (publishes == null) {
            throw new ExceptionInInitializerError("Please invoke PublishManager#activation() first.");
        }
        LongSparseArray<RecordPublish> recordPublishes = new LongSparseArray<>();
        for (int i = 0; i < publishes.size(); i++) {
            RecordPublish recordPublish = publishes.valueAt(i);
            List<String> userIds = getUserIds(recordPublish);
            if (userIds.contains(userId)) {
                recordPublishes.put(recordPublish.getId(), recordPublish);
            }
        }
        return recordPublishes;
    }

    /**
     * A record targets either the comma-separated list in babyUserIds or, when that is empty or
     * null, only babyUserId. For example, "7,9" gives [7, 9], while an empty list with babyUserId
     * "7" gives [7]. Entries are not trimmed.
     */
    private List<String> getUserIds(RecordPublish recordPublish) {
        String babyUserId = recordPublish.getBabyUserId();
        String userIds = recordPublish.getBabyUserIds();
        List<String> array = new ArrayList<>();
        if (!TextUtils.isEmpty(userIds)) {
            Collections.addAll(array, userIds.split(","));
        } else {
            array.add(babyUserId);
        }
        return array;
    }

    /**
     * For each given user, counts the records in STATUS_FAILED whose targets include that user.
     * Users with no failures are left out of the map rather than mapped to 0. For example, users
     * [7, 9], with one failed record for "7,9" and one for "9", give {7=1, 9=2}.
     */
    private Map<String, Integer> countFailedByUser(List<String> userIds) {
        Map<String, Integer> counts = new HashMap<>();
        for (String userId : userIds) {
            for (int i = 0; i < publishes.size(); i++) {
                RecordPublish recordPublish = publishes.valueAt(i);
                if (recordPublish.getPublishStatus() == RecordPublish.STATUS_FAILED &&
                        getUserIds(recordPublish).contains(userId)) {
                    Integer count = counts.get(userId);
                    if (count == null) {
                        count = 0;
                    }
                    counts.put(userId, (count + 1));
                }
            }
        }
        return counts;
    }

    /**
     * 入队
     */
    public synchronized void submit(@NonNull RecordPublish record) {
        if (publishes == null) {
            throw new ExceptionInInitializerError("Please invoke PublishManager#activation() first.");
        }
        // 保存数据库中
        record.setPublishStatus(RecordPublish.STATUS_NORMAL);
        // The insert comes first because the generated row id becomes the key for publishes, for
        // the queue and for the event.
        long id = recordDao.insert(record);
        record.setId(id);

        // 加入队列
        publishes.put(id, record);
        // The record is queued before the event is posted, so the worker may already be handling
        // it when listeners first see the waiting state.
        taskQueue.enqueue(record);

        List<String> userIds = getUserIds(record);
        int status = RecordPublish.STATUS_NORMAL;
        int progress = 0;
        PublishListModels.TaskState event = new PublishListModels.TaskState(id, userIds, status, progress);
        EventBus.getDefault().post(event);
    }

    /**
     * 重试
     */
    public void retry(long id) {
        if (publishes == null) {
            throw new ExceptionInInitializerError("Please invoke PublishManager#activation() first.");
        }
        RecordPublish record = publishes.get(id);
        // Only the in-memory status is reset. The stored row keeps STATUS_FAILED until a later
        // compress or progress handler writes the record.
        record.setPublishStatus(RecordPublish.STATUS_NORMAL);

        taskQueue.enqueue(record);

        List<String> userIds = getUserIds(record);
        int status = RecordPublish.STATUS_NORMAL;
        int progress = 0;
        PublishListModels.TaskState event = new PublishListModels.TaskState(id, userIds, status, progress);
        EventBus.getDefault().post(event);
    }

    /**
     * 移除
     */
    public synchronized void remove(long id) {
        // Deletes the row, the in-memory entry and any queue entry still waiting. A record the
        // worker has already taken from the queue is not in the queue, so it is unaffected by the
        // queue removal.
        RecordPublish record = publishes.get(id);

        recordDao.deleteByKey(id);
        publishes.remove(id);
        taskQueue.remove(id);

        // Failed counts are recomputed after the record is dropped from publishes, so the removed
        // record no longer counts toward any user.
        Map<String, Integer> counts = countFailedByUser(getUserIds(record));
        PublishListModels.CountLookup event = new PublishListModels.CountLookup(counts);
        EventBus.getDefault().post(event);
    }

    /**
     * 发布成功
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public synchronized void onPublishSucceed(PublishListModels.DeleteRequest event) {
        // Posted by the worker after the server accepted the record. In POSTING mode this handler
        // runs on the worker's thread.
        long id = event.getId();

        recordDao.deleteByKey(id);
        RecordPublish record = publishes.get(id);
        // The status is set only for the outgoing TaskState. After this step the record is neither
        // stored nor held in publishes.
        record.setPublishStatus(RecordPublish.STATUS_SUCCEED);
        publishes.remove(id);

        List<String> userIds = getUserIds(record);
        PublishListModels.TaskState stateEvent = new PublishListModels.TaskState(id, userIds, RecordPublish.STATUS_SUCCEED, 0);
        EventBus.getDefault().post(stateEvent);

        // isFirst records were sent to the first-events endpoint by the worker, and listeners are
        // told through ArticleIdsEvent instead of ArticleIdBatchEvent.
        if (record.isFirst()) {
            ArticleIdsEvent articleIdsEvent = new ArticleIdsEvent(userIds, record.getArticleId());
            EventBus.getDefault().post(articleIdsEvent);
        } else {
            ArticleIdBatchEvent articleIdsEvent = new ArticleIdBatchEvent(userIds, record.getArticleId());
            EventBus.getDefault().post(articleIdsEvent);
        }
        Map<String, Integer> counts = countFailedByUser(userIds);
        PublishListModels.CountLookup countEvent = new PublishListModels.CountLookup(counts);
        EventBus.getDefault().post(countEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPublishFailed(PublishListModels.RetryRequest retryRequest) {
        // Unlike on success, the row is kept and written with STATUS_FAILED, so the record
        // survives a restart and is counted in failed totals until it is retried or removed.
        long id = retryRequest.getId();
        RecordPublish record = publishes.get(id);
        record.setPublishStatus(RecordPublish.STATUS_FAILED);
        recordDao.update(record);

        List<String> userIds = getUserIds(record);
        PublishListModels.TaskState stateEvent = new PublishListModels.TaskState(id, userIds, RecordPublish.STATUS_FAILED, 0);
        EventBus.getDefault().post(stateEvent);

        Map<String, Integer> counts = countFailedByUser(userIds);
        PublishListModels.CountLookup countEvent = new PublishListModels.CountLookup(counts);
        EventBus.getDefault().post(countEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPublishProgress(PublishListModels.ProgressUpdate event) {
        long id = event.getId();
        RecordPublish record = publishes.get(id);
        // Progress can arrive for a record already removed from publishes, so a missing entry is
        // ignored.
        if (record == null) {
            return;
        }
        record.setPublishStatus(RecordPublish.STATUS_PROGRESS);
        record.setProgress(event.getProgress());
        // UploadTask reports only whole-percent changes, so the row is written at most once per
        // percent step.
        recordDao.update(record);

        List<String> userIds = getUserIds(record);
        PublishListModels.TaskState stateEvent =
                new PublishListModels.TaskState(id, userIds, RecordPublish.STATUS_PROGRESS, event.getProgress());
        EventBus.getDefault().post(stateEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPublishCompress(PublishListModels.FinishEvent event) {
        long id = event.getId();
        RecordPublish record = publishes.get(id);

        List<String> userIds = getUserIds(record);

        // The worker posts FinishEvent(false) before compressing and FinishEvent(true) afterwards.
        // The finished branch reports the record's last stored progress, not 0, and its update
        // also stores the compressed paths the worker wrote into the media JSON.
        if (event.isFinished()) {
            // 上传
            record.setPublishStatus(RecordPublish.STATUS_PROGRESS);
            recordDao.update(record);
            PublishListModels.TaskState stateEvent =
                    new PublishListModels.TaskState(id, userIds, RecordPublish.STATUS_PROGRESS, record.getProgress());
            EventBus.getDefault().post(stateEvent);
        } else {
            // 压缩中
            record.setPublishStatus(RecordPublish.STATUS_COMPRESS);
            recordDao.update(record);
            PublishListModels.TaskState stateEvent = new PublishListModels.TaskState(id, userIds, RecordPublish.STATUS_COMPRESS, 0);
            EventBus.getDefault().post(stateEvent);
        }
    }

}
