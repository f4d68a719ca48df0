/*
 * Defines the view and presenter pair for the paged first-time list. The view shows each page,
 * stops the refresh spinner and sets the load-more footer's two flags.
 */
package com.teltefen.mama.baby.features.baby.first;

import com.teltefen.mama.baby.entity.BabyFirstTimeEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

import java.util.List;

final class BabyFirstTimeContract {

    interface View extends BaseView {

        void showList(List<BabyFirstTimeEntity.DataEntity> entities, boolean loadMore);

        void hideRefresh();

        void setLoadMoreState(boolean end, boolean error);

    }

    interface Presenter extends BasePresenter {

    }

}
