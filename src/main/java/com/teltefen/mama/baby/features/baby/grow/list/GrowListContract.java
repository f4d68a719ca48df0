/*
 * Groups the two interfaces that connect the growth list presenter and its fragment.
 */
package com.teltefen.mama.baby.features.baby.grow.list;

import com.teltefen.mama.baby.entity.BabyRecordListEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

import java.util.List;

final class GrowListContract {

    /**
     * Adds nothing to BasePresenter; onDestroy is the only override in the presenter.
     */
    interface GrowListPresenter extends BasePresenter {

    }

    /**
     * getContext and showMessage, which the presenter also calls, come from BaseView; the methods
     * here carry list data, footer state and refresh state.
     */
    interface GrowListView extends BaseView {

        /**
         * 更新数据
         */
        void showGrowthList(List<BabyRecordListEntity.DataEntity> list, boolean loadMore);

        /**
         * 设置是否加载完成
         */
        void setLoadMoreStatus(boolean loadComplete, boolean hasMore);

        /**
         * 隐藏刷新状态
         */
        void hideRefresh();
    }
}
