/*
 * Pairs the coupon list presenter with its view. The fragment calls Presenter methods on user
 * actions, and the presenter answers through View2 with list data, page information and
 * loading-state changes.
 */
package com.teltefen.mama.mine.coupon;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.mine.entity.UserCoupon;

import java.util.List;

public final class CouponContract {

    public interface Presenter extends BasePresenter {
        void loadCoupons();

        void loadMoreCoupons();

        void deleteCoupon(int position);

        void openStore(int position);
    }

    public interface View2 extends BaseView {
        void showRefreshing(boolean show);

        void finishLoadMore();

        void showCoupons(List<UserCoupon> couponList, Page page);

        void showMoreCoupons(Page page);

        void onCouponRemoved(int position);
    }
}
