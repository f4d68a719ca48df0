/*
 * Supplies status "30" to CouponPresenter, so this list loads only coupons with that status.
 */
package com.teltefen.mama.mine.coupon;

/**
 * describe: 已使用优惠券,Presenter
 */
public class UsedCouponPresenter extends CouponPresenter {
    public UsedCouponPresenter(CouponContract.View2 view) {
        super(view);
    }

    @Override
    protected String getStatus() {
        return "30";
    }
}
