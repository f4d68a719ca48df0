/*
 * Holds a store's coupon list and a received count, which fastjson maps from the "coupon" and
 * "receive_count" keys, and carries both through a Parcel.
 */
package com.teltefen.mama.cart.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.store.entity.StoreCoupon;

import java.util.List;

public class CartCoupon implements Parcelable {

    @JSONField(name = "coupon")
    private List<StoreCoupon> mCouponList;

    @JSONField(name = "receive_count")
    private int receivedCount;

    public static final Creator<CartCoupon> CREATOR = new Creator<CartCoupon>() {
        @Override
        public CartCoupon createFromParcel(Parcel in) {
            return new CartCoupon(in);
        }

        @Override
        public CartCoupon[] newArray(int size) {
            return new CartCoupon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public CartCoupon() {
    }

    /**
     * Reads in the same order writeToParcel writes, the list first and then the int. Changing one
     * side alone corrupts the other field.
     */
    protected CartCoupon(Parcel in) {
        mCouponList = in.createTypedArrayList(StoreCoupon.CREATOR);
        receivedCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and comes back as null from createTypedArrayList, so
        // the null survives the round trip.
        dest.writeTypedList(mCouponList);
        dest.writeInt(receivedCount);
    }

    public List<StoreCoupon> getCouponList() {
        return mCouponList;
    }

    public void setCouponList(List<StoreCoupon> couponList) {
        mCouponList = couponList;
    }

    public int getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(int receivedCount) {
        this.receivedCount = receivedCount;
    }
}
