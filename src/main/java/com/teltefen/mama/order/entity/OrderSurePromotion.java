/*
 * Groups the promotions of an order-confirmation response into two lists, taken from the JSON keys
 * "order" and "coupon" and parceled as typed lists. Each element type supplies its own CREATOR,
 * which the protected constructor uses to rebuild the lists.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OrderSurePromotion implements Parcelable {
    @JSONField(name = "order")
    private List<OrderSurePromotionOrder> mOrder;
    @JSONField(name = "coupon")
    private List<OrderSurePromotionCoupon> mCoupon;

    public OrderSurePromotion() {
    }

    /**
     * The order must match writeToParcel, with the order list first and the coupon list second.
     * Either list comes back null if it was null when written, so getOrder and getCoupon may
     * return null.
     */
    protected OrderSurePromotion(Parcel in) {
        mOrder = in.createTypedArrayList(OrderSurePromotionOrder.CREATOR);
        mCoupon = in.createTypedArrayList(OrderSurePromotionCoupon.CREATOR);
    }

    public static final Creator<OrderSurePromotion> CREATOR = new Creator<OrderSurePromotion>() {
        @Override
        public OrderSurePromotion createFromParcel(Parcel in) {
            return new OrderSurePromotion(in);
        }

        @Override
        public OrderSurePromotion[] newArray(int size) {
            return new OrderSurePromotion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mOrder);
        dest.writeTypedList(mCoupon);
    }

    public List<OrderSurePromotionOrder> getOrder() {
        return mOrder;
    }

    public void setOrder(List<OrderSurePromotionOrder> order) {
        mOrder = order;
    }

    public List<OrderSurePromotionCoupon> getCoupon() {
        return mCoupon;
    }

    public void setCoupon(List<OrderSurePromotionCoupon> coupon) {
        mCoupon = coupon;
    }
}
