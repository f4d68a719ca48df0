/*
 * Holds a freight record mapped by fastjson from the "fixed_price", "free_amount" and "remark"
 * keys. It parcels its two ints and one string so it can be passed between Android components.
 * CREATOR rebuilds it through the protected constructor.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class StoreFreight implements Parcelable {
    @JSONField(name = "fixed_price")
    private int fixedPrice;

    @JSONField(name = "free_amount")
    private int freeAmount;

    @JSONField(name = "remark")
    private String remark;

    public StoreFreight() {
    }

    /**
     * Reads int, int, string in the same order writeToParcel writes them. Because both leading
     * fields are ints, swapping fixedPrice and freeAmount on one side only would not fail; it
     * would silently exchange their values.
     */
    protected StoreFreight(Parcel in) {
        this.fixedPrice = in.readInt();
        this.freeAmount = in.readInt();
        this.remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fixedPrice);
        dest.writeInt(this.freeAmount);
        // A null remark is written and read back as null.
        dest.writeString(this.remark);
    }

    public int getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(int fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public int getFreeAmount() {
        return freeAmount;
    }

    public void setFreeAmount(int freeAmount) {
        this.freeAmount = freeAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreFreight> CREATOR = new Creator<StoreFreight>() {
        @Override
        public StoreFreight createFromParcel(Parcel source) {
            return new StoreFreight(source);
        }

        @Override
        public StoreFreight[] newArray(int size) {
            return new StoreFreight[size];
        }
    };
}
