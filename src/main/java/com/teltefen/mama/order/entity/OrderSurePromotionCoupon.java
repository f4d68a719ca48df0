/*
 * Holds one coupon entry from an order-confirmation response, decoded from JSON and parceled field
 * by field. Four fields come from JSON keys. isCheck has no key, but it is still written to the
 * Parcel, so a value set through setCheck survives when the object is passed to another component.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderSurePromotionCoupon implements Parcelable {
    @JSONField(name = "coupon_id")
    private String couponId;
    @JSONField(name = "coupon_name")
    private String couponName;
    /**
     * discount and limitAmount are plain ints with no unit conversion or range check here. They
     * pass unchanged between JSON, the Parcel and callers.
     */
    @JSONField(name = "discount")
    private int discount;
    @JSONField(name = "limit_amount")
    private int limitAmount;

    private boolean isCheck;

    public OrderSurePromotionCoupon() {
    }

    /**
     * Reads in the exact order writeToParcel writes: two strings, two ints, then the one-byte
     * flag. Any nonzero flag byte reads back as true.
     */
    protected OrderSurePromotionCoupon(Parcel in) {
        couponId = in.readString();
        couponName = in.readString();
        discount = in.readInt();
        limitAmount = in.readInt();
        isCheck = in.readByte() != 0;
    }

    public static final Creator<OrderSurePromotionCoupon> CREATOR = new Creator<OrderSurePromotionCoupon>() {
        @Override
        public OrderSurePromotionCoupon createFromParcel(Parcel in) {
            return new OrderSurePromotionCoupon(in);
        }

        @Override
        public OrderSurePromotionCoupon[] newArray(int size) {
            return new OrderSurePromotionCoupon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(couponName);
        dest.writeInt(discount);
        dest.writeInt(limitAmount);
        // Written as 1 or 0 to match the readByte in the constructor.
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(int limitAmount) {
        this.limitAmount = limitAmount;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
