/*
 * Wraps one page of UserCoupon items and its Page, as fastjson reads them from the items and page
 * keys, and passes both through a Parcel. writeToParcel writes the coupon list and then the page,
 * and the Parcel constructor reads them back in that same order.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * 优惠券包装类
 */
public class UserCouponWrapper implements Parcelable {

    @JSONField(name = "items")
    private List<UserCoupon> mCouponList;
    @JSONField(name = "page")
    private Page mPage;

    public UserCouponWrapper() {
    }

    protected UserCouponWrapper(Parcel in) {
        mCouponList = in.createTypedArrayList(UserCoupon.CREATOR);
        // The page is read after the list because writeToParcel writes it second. Page's own class
        // loader is used to find its CREATOR.
        mPage = in.readParcelable(Page.class.getClassLoader());
    }

    public static final Creator<UserCouponWrapper> CREATOR = new Creator<UserCouponWrapper>() {
        @Override
        public UserCouponWrapper createFromParcel(Parcel in) {
            return new UserCouponWrapper(in);
        }

        @Override
        public UserCouponWrapper[] newArray(int size) {
            return new UserCouponWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mCouponList);
        dest.writeParcelable(mPage, flags);
    }

    public List<UserCoupon> getCouponList() {
        return mCouponList;
    }

    public void setCouponList(List<UserCoupon> couponList) {
        mCouponList = couponList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }
}
