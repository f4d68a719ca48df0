/*
 * Holds one page of GoodsDetailsInfo items from the goods package plus its Page record, read by
 * fastjson from the "items" and "page" keys. It is parceled so it can travel between Android
 * components. writeToParcel and the protected constructor, which CREATOR calls, keep the same
 * list-then-page order.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;

import java.util.List;

public class GoodsListWrapper implements Parcelable {
    @JSONField(name = "items")
    private List<GoodsDetailsInfo> mGoodsList;

    @JSONField(name = "page")
    private Page mPage;

    public List<GoodsDetailsInfo> getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(List<GoodsDetailsInfo> mGoodsList) {
        this.mGoodsList = mGoodsList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page mPage) {
        this.mPage = mPage;
    }

    public GoodsListWrapper() {
    }

    protected GoodsListWrapper(Parcel in) {
        // Elements are rebuilt through GoodsDetailsInfo.CREATOR, so that class must write and read
        // its own fields in a matching order. A list written as null comes back as null.
        this.mGoodsList = in.createTypedArrayList(GoodsDetailsInfo.CREATOR);
        this.mPage = in.readParcelable(Page.class.getClassLoader());
    }

    public static final Parcelable.Creator<GoodsListWrapper> CREATOR = new Parcelable.Creator<GoodsListWrapper>() {
        @Override
        public GoodsListWrapper createFromParcel(Parcel source) {
            return new GoodsListWrapper(source);
        }

        @Override
        public GoodsListWrapper[] newArray(int size) {
            return new GoodsListWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mGoodsList);
        dest.writeParcelable(this.mPage, flags);
    }
}
