/*
 * Wraps one page of card orders, received in JSON under items and page, and carries it between
 * components as a Parcelable. The list is parcelled element by element with CardOrderInfo.CREATOR,
 * and the Page follows as a nested Parcelable.
 */
package com.teltefen.mama.order.card.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * 次卡订单相关包装类
 */
public class CardOrderWrapper implements Parcelable {

    public static final Creator<CardOrderWrapper> CREATOR = new Creator<CardOrderWrapper>() {
        @Override
        public CardOrderWrapper createFromParcel(Parcel source) {
            return new CardOrderWrapper(source);
        }

        @Override
        public CardOrderWrapper[] newArray(int size) {
            return new CardOrderWrapper[size];
        }
    };

    public CardOrderWrapper() {
    }

    /**
     * Reads the list first and the page second, matching writeToParcel. The Page class loader lets
     * readParcelable find that type when unmarshalling.
     */
    protected CardOrderWrapper(Parcel in) {
        mOrderInfoList = in.createTypedArrayList(CardOrderInfo.CREATOR);
        mPage = in.readParcelable(Page.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mOrderInfoList);
        dest.writeParcelable(this.mPage, flags);
    }

    @JSONField(name = "items")
    private List<CardOrderInfo> mOrderInfoList;

    @JSONField(name = "page")
    private Page mPage;

    public List<CardOrderInfo> getOrderInfoList() {
        return mOrderInfoList;
    }

    public void setOrderInfoList(List<CardOrderInfo> orderInfoList) {
        mOrderInfoList = orderInfoList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }

}
