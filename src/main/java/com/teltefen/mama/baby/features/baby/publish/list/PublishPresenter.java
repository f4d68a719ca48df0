/*
 * Drives the publish list screen for one user. load stores the user id, start takes that user's
 * records from PublishManager and shows them with a failed count, and the item actions pass retry
 * and delete on to the manager. The presenter registers with EventBus in its constructor, and
 * onDestroy unregisters it. TaskState events refresh one row and CountLookup events refresh the
 * failed count.
 */
package com.teltefen.mama.baby.features.baby.publish.list;

import android.content.DialogInterface;
import android.support.v4.util.LongSparseArray;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.db.RecordPublish;
import com.yanzhenjie.alertdialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishPresenter implements PublishListContract.PublishListPresenter {

    private String userId;
    private PublishListContract.PublishListView view;
    /**
     * A copy from getPublishesByUser that is null until start runs. Every method that reads it
     * depends on start having been called first.
     */
    private LongSparseArray<RecordPublish> publishes;

    public PublishPresenter(PublishListContract.PublishListView view) {
        this.view = view;

        EventBus.getDefault().register(this);
    }

    @Override
    public void load(String userId) {
        this.userId = userId;
    }

    @Override
    public void start() {
        // load must be called before this so that the records are filtered for the right user.
        publishes = PublishManager.getInstance().getPublishesByUser(userId);
        view.showPublishes(publishes);
        int failedCount = 0;
        // Counts failures locally so the shown number matches exactly the records just displayed.
        for (int i = 0; i < publishes.size(); i++) {
            long key = publishes.keyAt(i);
            RecordPublish recordPublish = publishes.get(key);
            // 5：发布失败
            if (recordPublish.getPublishStatus() == RecordPublish.STATUS_FAILED) {
                failedCount++;
            }
        }
        view.showFailedCount(failedCount);
    }

    @Override
    public void retryAll() {
        for (int i = 0; i < publishes.size(); i++) {
            long key = publishes.keyAt(i);
            RecordPublish recordPublish = publishes.get(key);
            if (recordPublish.getPublishStatus() == RecordPublish.STATUS_FAILED) {
                // retry sets the status back to STATUS_NORMAL before this loop reaches the next item,
                // so each failed record is queued only once.
                PublishManager.getInstance().retry(recordPublish.getId());
            }
        }
    }

    @Override
    public void retryItem(int position) {
        // position is an index into this local array, not a record id, and keyAt turns it into the
        // id.
        long key = publishes.keyAt(position);
        RecordPublish recordPublish = publishes.get(key);
        PublishManager.getInstance().retry(recordPublish.getId());
    }

    @Override
    public void deleteItem(final int position) {
        AlertDialog.newBuilder(view.getContext())
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.baby_publish_delete_hint)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeItem(position);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void removeItem(int position) {
        long key = publishes.keyAt(position);
        RecordPublish recordPublish = publishes.get(key);
        // The manager's removal posts a CountLookup that updates the failed count through
        // onFailedCount. The local entry is removed separately because this array is a copy of the
        // manager's.
        PublishManager.getInstance().remove(recordPublish.getId());
        publishes.remove(key);
        view.notifyItemRemoved(position);
        if (publishes.size() <= 0) {
            view.showEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChanged(PublishListModels.TaskState event) {
        // For an id that is not in this list, indexOfKey returns a negative value, and that value
        // is passed to the view unchanged.
        int position = publishes.indexOfKey(event.getId());
        view.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailedCount(PublishListModels.CountLookup event) {
        // Runs on the main thread even though the manager posts from the worker thread.
        int count = event.countOf(userId);
        view.showFailedCount(count);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

}
