/*
 * Records the chosen delivery method for one shop's part of an order being submitted. It maps to
 * "shop_id" and "shipping_type". The parcel holds the string id and then the int.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CommitOrderShippingType implements Parcelable {

    @JSONField(name = "shop_id")
    private String storeId;

    /**
     * 配送方式 1代表快递  2代表同城配送 3代表自提
     */
    @JSONField(name = "shipping_type")
    private int shippingType;

    public CommitOrderShippingType() {
    }

    /**
     * Reads the string and then the int, mirroring writeToParcel.
     */
    protected CommitOrderShippingType(Parcel in) {
        storeId = in.readString();
        shippingType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeInt(shippingType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this field by name to recreate shipping choices.
     */
    public static final Creator<CommitOrderShippingType> CREATOR = new Creator<CommitOrderShippingType>() {
        @Override
        public CommitOrderShippingType createFromParcel(Parcel in) {
            return new CommitOrderShippingType(in);
        }

        @Override
        public CommitOrderShippingType[] newArray(int size) {
            return new CommitOrderShippingType[size];
        }
    };

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }
}
