/*
 * Pairs the relatives-apply list screen with its presenter. The view shows, patches and removes
 * apply entries. The presenter is also the swipe refresh listener and the load-more listener, so
 * the list widgets call it directly.
 */
package com.teltefen.mama.baby.features.relatives.apply;

import android.support.v4.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.entity.BabyRelativesApplyEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

import java.util.List;

final class RelativesApplyContract {

    interface View2 extends BaseView {
        void showList(List<BabyRelativesApplyEntity.DataEntity> data, boolean append);
        /**
         * Takes the two flags that ApplyPresenter works out after each page load.
         */
        void setLoadMoreState(boolean noMore, boolean hasMore);
        void hideProgress();
        void updateItem(int position, BabyRelativesApplyEntity.DataEntity dataEntity);
        void removeItem(int position);
    }

    interface Presenter extends SwipeRefreshLayout.OnRefreshListener,
            SwipeMenuRecyclerView.LoadMoreListener, BasePresenter {
    }
}
