/*
 * Names the marketing promotion and the coupon chosen for one shop when an order is submitted.
 * fastjson maps the three ids to "shop_id", "promotion_id" and "coupon_id". The parcel holds the
 * three strings in declaration order.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CommitOrderPromotion implements Parcelable {

    @JSONField(name = "shop_id")
    private String storeId;

    /**
     * 营销活动id
     */
    @JSONField(name = "promotion_id")
    private String promotionId;

    /**
     * 优惠券id
     */
    @JSONField(name = "coupon_id")
    private String couponId;

    public CommitOrderPromotion() {
    }

    /**
     * Either id may be null. readString returns null where writeString wrote null, so an unset
     * choice stays unset. The order must match writeToParcel, because the three strings are
     * indistinguishable in the parcel.
     */
    protected CommitOrderPromotion(Parcel in) {
        storeId = in.readString();
        promotionId = in.readString();
        couponId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(promotionId);
        dest.writeString(couponId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild promotion choices from a parcel.
     */
    public static final Creator<CommitOrderPromotion> CREATOR = new Creator<CommitOrderPromotion>() {
        @Override
        public CommitOrderPromotion createFromParcel(Parcel in) {
            return new CommitOrderPromotion(in);
        }

        @Override
        public CommitOrderPromotion[] newArray(int size) {
            return new CommitOrderPromotion[size];
        }
    };

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
