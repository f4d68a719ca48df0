/*
 * Ties the promotion screen to its presenter: the activity implements View2 and forwards user
 * actions to Presenter, and the presenter answers through View2.
 */
package com.teltefen.mama.mine.promotion;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.mine.entity.StorePromotion;

import java.util.List;

public final class PromotionContract {
    public interface View2 extends BaseView {

        void showRefreshing(boolean refreshing);

        void showLoadMoreResult(Page page);

        void showPromotions(List<StorePromotion> promotionList, Page page);

        /**
         * index is the position just removed from the list the adapter shows.
         */
        void notifyItemRemoved(int index);

        void stopLoadMore();
    }

    public interface Presenter extends BasePresenter {

        void loadFirstPage();

        void loadNextPage();

        void removeItem(int index);

        void openStoreDetails(int index);
    }
}
