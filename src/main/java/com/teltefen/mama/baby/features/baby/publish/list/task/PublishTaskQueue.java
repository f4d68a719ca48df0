/*
 * Wraps the FIFO of waiting publish records that is shared with one PublishWorker thread. enqueue
 * adds at the tail, the worker blocks while taking from the head, and remove drops a waiting
 * record by id. start builds and starts a new worker on every call, and isRunning reports whether
 * the latest one is alive.
 */
package com.teltefen.mama.baby.features.baby.publish.list.task;

import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.baby.db.RecordPublish;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

public class PublishTaskQueue {

    private PublishWorker worker;
    private LinkedBlockingQueue<RecordPublish> queue;

    public PublishTaskQueue() {
        queue = new LinkedBlockingQueue<>();
    }

    public void start() {
        worker = new PublishWorker(queue);
        worker.start();
    }

    public boolean isRunning() {
        return worker != null && worker.isAlive();
    }

    public void enqueue(RecordPublish bean) {
        queue.add(bean);
    }

    public void remove(long id) {
        Iterator<RecordPublish> it = queue.iterator();
        RecordPublish bean = null;
        while (it.hasNext()) {
            bean = it.next();
            if (bean.getId() == id) {
                break;
            } else {
                bean = null;
            }
        }
        if (bean != null) {
            Logger.i(String.format(Locale.getDefault(), "移除ID为%1$d的发布任务。", id));
            queue.remove(bean);
        }
    }

}
