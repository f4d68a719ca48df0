package com.teltefen.mama.baby.features.relatives;

import android.support.v4.widget.SwipeRefreshLayout;

import com.teltefen.mama.baby.entity.BabyRelativesEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

/**
 * 关系契约类。
 */
final class BabyRelativesContract {

    /**
     * 家属视图的契约类。
     * 该契约接口 View 由 Fragment 实现.
     */
    interface VaccinationRecordView extends BaseView {
        /**
         * Called only for a successful response with a non-null body.
         */
        void showRelatives(BabyRelativesEntity relativesEntity);

        /**
         * Stops the refresh spinner started before the request.
         */
        void hideRefresh();

        /**
         * position is the adapter position captured when delete was tapped.
         */
        void removeFriend(int position);
    }

    /**
     * 家属列表 Presenter 的契约类。
     * 该契约接口 Presenter 由 Presenter 实现.
     */
    interface Presenter extends BasePresenter, SwipeRefreshLayout.OnRefreshListener {
    }
}
