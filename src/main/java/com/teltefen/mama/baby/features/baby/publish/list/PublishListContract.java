/*
 * Pairs the publish list screen with its presenter. The view asks for load, start, per-row retry
 * and delete, and retryAll. The presenter answers with the whole array, single-row changes and
 * removals, the failed count, or the empty state.
 */
package com.teltefen.mama.baby.features.baby.publish.list;

import android.support.v4.util.LongSparseArray;

import com.teltefen.mama.baby.db.RecordPublish;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;

public final class PublishListContract {

    public interface PublishListPresenter extends BasePresenter {

        void load(String babyId);

        void retryItem(int position);

        void deleteItem(int position);

        void start();

        void retryAll();

    }

    public interface PublishListView extends BaseView {

        void showPublishes(LongSparseArray<RecordPublish> publishes);

        void showFailedCount(int count);

        void notifyItemChanged(int position);

        void notifyItemRemoved(int position);

        void showEmpty();
    }

}
