/*
 * Pairs the discount list screen with its presenter. DiscountFragment implements View2 to show
 * results and loading state. Presenter takes the type and location before loading first and next
 * pages and handling row clicks.
 */
package com.teltefen.mama.store.discount;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.store.entity.StoreDiscount;

import java.util.List;

public final class DiscountContract {

    public interface View2 extends BaseView {

        void setRefreshing(boolean refreshing);

        void finishLoadMore();

        void showDiscounts(List<StoreDiscount> discounts, Page page);

        void showMoreDiscounts(Page page);

    }

    public interface Presenter extends BasePresenter {

        void setType(int type);

        void setLocation(double latitude, double longitude);

        void loadFirstPage();

        void loadNextPage();

        void onItemClick(int position);
    }

}
