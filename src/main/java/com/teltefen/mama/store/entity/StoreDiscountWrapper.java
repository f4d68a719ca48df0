/*
 * Holds one page of StoreDiscount items with its Page record, mapped by fastjson from "items" and
 * "page" and parceled for passing between Android components. writeToParcel writes the list and
 * then the page. The protected constructor, called through CREATOR, reads them back in that order.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class StoreDiscountWrapper implements Parcelable {
    @JSONField(name = "items")
    private List<StoreDiscount> mStoreDiscountList;

    @JSONField(name = "page")
    private Page mPage;

    public StoreDiscountWrapper() {
    }

    protected StoreDiscountWrapper(Parcel in) {
        this.mStoreDiscountList = in.createTypedArrayList(StoreDiscount.CREATOR);
        this.mPage = in.readParcelable(Page.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mStoreDiscountList);
        // flags is passed through so Page is written with the same write flags as this wrapper.
        // readParcelable returns null for a page written as null.
        dest.writeParcelable(this.mPage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreDiscountWrapper> CREATOR = new Creator<StoreDiscountWrapper>() {
        @Override
        public StoreDiscountWrapper createFromParcel(Parcel source) {
            return new StoreDiscountWrapper(source);
        }

        @Override
        public StoreDiscountWrapper[] newArray(int size) {
            return new StoreDiscountWrapper[size];
        }
    };

    public List<StoreDiscount> getStoreDiscountList() {
        return mStoreDiscountList;
    }

    public void setStoreDiscountList(List<StoreDiscount> storeDiscountList) {
        mStoreDiscountList = storeDiscountList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }
}
