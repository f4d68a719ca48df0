/*
 * Records whether one shop's part of an order needs an invoice. The shop id goes to "shop_id" and
 * the flag to "need_invoice". The parcel holds the string id followed by the int flag.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CommitOrderInvoice implements Parcelable {

    /**
     * 要开发票的商家id   根据您自己的店铺id来
     */
    @JSONField(name = "shop_id")
    private String storeId;

    /**
     * 是否开发票 0否 1是
     */
    @JSONField(name = "need_invoice")
    private int isInvoice;

    public CommitOrderInvoice() {
    }

    /**
     * Reads the string and then the int, in the same order writeToParcel writes them.
     */
    protected CommitOrderInvoice(Parcel in) {
        storeId = in.readString();
        isInvoice = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeInt(isInvoice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild invoice choices.
     */
    public static final Creator<CommitOrderInvoice> CREATOR = new Creator<CommitOrderInvoice>() {
        @Override
        public CommitOrderInvoice createFromParcel(Parcel in) {
            return new CommitOrderInvoice(in);
        }

        @Override
        public CommitOrderInvoice[] newArray(int size) {
            return new CommitOrderInvoice[size];
        }
    };

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }
}
