/*
 * Wraps one page of StorePromotion items and its Page, as fastjson reads them from the items and
 * page keys, and passes both through a Parcel. writeToParcel writes the list and then the page,
 * and the Parcel constructor reads them back in that order.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * 促销列表包装类
 */
public class PromotionWrapper implements Parcelable {

    @JSONField(name = "items")
    private List<StorePromotion> mPromotionList;
    @JSONField(name = "page")
    private Page mPage;

    public PromotionWrapper() {
    }

    protected PromotionWrapper(Parcel in) {
        // StorePromotion.CREATOR rebuilds each element, so the element type must stay a Parcelable
        // with a matching CREATOR.
        mPromotionList = in.createTypedArrayList(StorePromotion.CREATOR);
        mPage = in.readParcelable(Page.class.getClassLoader());
    }

    public static final Creator<PromotionWrapper> CREATOR = new Creator<PromotionWrapper>() {
        @Override
        public PromotionWrapper createFromParcel(Parcel in) {
            return new PromotionWrapper(in);
        }

        @Override
        public PromotionWrapper[] newArray(int size) {
            return new PromotionWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mPromotionList);
        dest.writeParcelable(mPage, flags);
    }

    public List<StorePromotion> getPromotionList() {
        return mPromotionList;
    }

    /**
     * The given list reference is stored as is, so later changes to it by the caller show through
     * getPromotionList.
     */
    public void setPromotionList(List<StorePromotion> promotionList) {
        mPromotionList = promotionList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }
}
