/*
 * Pairs the album detail screen's view and presenter roles. View adds the list, load-more and
 * refresh callbacks the presenter drives; Presenter adds nothing to BasePresenter.
 */
package com.teltefen.mama.baby.features.baby.album.detail;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.view.BaseView;

import java.util.List;

final class BabyAlbumDetailContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView {
        void showData(List<List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity>> groupedListEntity, boolean loadMore);

        void setLoadMoreResult(boolean hasNext, boolean refreshEnable);

        void hideRefreshing();
    }
}
