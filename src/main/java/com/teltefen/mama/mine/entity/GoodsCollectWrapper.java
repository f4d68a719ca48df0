/*
 * Wraps one page of collected GoodsCollect items and its Page, as fastjson reads them from the
 * items and page keys, and moves both through a Parcel. writeToParcel writes the list and then the
 * page, and the Parcel constructor must read them back in that same order.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * 商品收藏包装类
 */
public class GoodsCollectWrapper implements Parcelable {

    @JSONField(name = "items")
    private List<GoodsCollect> goodsList;
    @JSONField(name = "page")
    private Page page;

    public GoodsCollectWrapper() {
    }

    protected GoodsCollectWrapper(Parcel in) {
        // GoodsCollect.CREATOR rebuilds each element; an empty list comes back empty.
        goodsList = in.createTypedArrayList(GoodsCollect.CREATOR);
        page = in.readParcelable(Page.class.getClassLoader());
    }

    public static final Creator<GoodsCollectWrapper> CREATOR = new Creator<GoodsCollectWrapper>() {
        @Override
        public GoodsCollectWrapper createFromParcel(Parcel in) {
            return new GoodsCollectWrapper(in);
        }

        @Override
        public GoodsCollectWrapper[] newArray(int size) {
            return new GoodsCollectWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(goodsList);
        // The flags are passed on so that Page writes itself under the same parcel write options.
        dest.writeParcelable(page, flags);
    }

    public List<GoodsCollect> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsCollect> goodsList) {
        this.goodsList = goodsList;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
