/*
 * Pairs the first-time list screen's view with its presenter. The view shows pages, paging state
 * and the refresh spinner.
 */
package com.teltefen.mama.baby.features.baby.first.add;

import com.teltefen.mama.baby.entity.BabyFirstTimeEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

import java.util.List;

final class BabyAddFirstTimeContract {
    interface View extends BaseView {
        /**
         * The boolean is true when the items should be appended rather than replace the list.
         */
        void showList(List<BabyFirstTimeEntity.DataEntity> items, boolean isDown);

        void setLoadMoreState(boolean noData, boolean hasMore);

        void hideRefresh();
    }

    interface Presenter extends BasePresenter {

    }
}
