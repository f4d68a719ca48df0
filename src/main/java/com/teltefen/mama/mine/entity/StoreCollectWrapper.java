/*
 * Wraps one page of StoreCollect items and its Page, as fastjson reads them from the items and
 * page keys, and passes both through a Parcel. Here writeToParcel comes after the accessors, but
 * it still writes the list and then the page, which the Parcel constructor reads in that same
 * order.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * 商家收藏包装类
 */
public class StoreCollectWrapper implements Parcelable {

    @JSONField(name = "items")
    private List<StoreCollect> storeList;
    @JSONField(name = "page")
    private Page page;

    public StoreCollectWrapper() {
    }

    protected StoreCollectWrapper(Parcel in) {
        // Must read in the order that writeToParcel, further down, writes: the typed list first,
        // then the page.
        storeList = in.createTypedArrayList(StoreCollect.CREATOR);
        page = in.readParcelable(Page.class.getClassLoader());
    }

    public static final Creator<StoreCollectWrapper> CREATOR = new Creator<StoreCollectWrapper>() {
        @Override
        public StoreCollectWrapper createFromParcel(Parcel in) {
            return new StoreCollectWrapper(in);
        }

        @Override
        public StoreCollectWrapper[] newArray(int size) {
            return new StoreCollectWrapper[size];
        }
    };

    public List<StoreCollect> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreCollect> storeList) {
        this.storeList = storeList;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(storeList);
        dest.writeParcelable(page, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
