/*
 * Supplies "10,40", so this list loads coupons of both statuses; the adapter shows 10 as usable
 * and badges 40.
 */
package com.teltefen.mama.mine.coupon;

/**
 * describe: 未使用优惠券,Presenter
 */
public class UnusedCouponPresenter extends CouponPresenter {
    public UnusedCouponPresenter(CouponContract.View2 view) {
        super(view);
    }

    @Override
    protected String getStatus() {
        return "10,40";
    }
}
