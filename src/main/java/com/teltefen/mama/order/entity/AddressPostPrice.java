/*
 * Holds the postage fee for an address and the notice shown with it. fastjson fills it from the
 * "post_fee" and "post_remark" keys, and it travels between Android components as a Parcelable.
 * The parcel holds the int fee first and then the string notice.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class AddressPostPrice implements Parcelable {

    /**
     * 邮费
     */
    @JSONField(name = "post_fee")
    private int postPrice;

    /**
     * 邮费提示
     */
    @JSONField(name = "post_remark")
    private String postMessage;

    public AddressPostPrice() {
    }

    /**
     * Reads the fee and then the notice, in the same order writeToParcel writes them. If one side
     * is reordered without the other, the bytes of the string are read back as the fee.
     */
    protected AddressPostPrice(Parcel in) {
        postPrice = in.readInt();
        postMessage = in.readString();
    }

    public int getPostPrice() {
        return postPrice;
    }

    public void setPostPrice(int postPrice) {
        this.postPrice = postPrice;
    }

    public String getPostMessage() {
        return postMessage;
    }

    public void setPostMessage(String postMessage) {
        this.postMessage = postMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(postPrice);
        dest.writeString(postMessage);
    }

    /**
     * Android finds this public static field by name to rebuild instances. newArray gives back an
     * array of nulls with the requested length.
     */
    public static final Creator<AddressPostPrice> CREATOR = new Creator<AddressPostPrice>() {
        @Override
        public AddressPostPrice createFromParcel(Parcel in) {
            return new AddressPostPrice(in);
        }

        @Override
        public AddressPostPrice[] newArray(int size) {
            return new AddressPostPrice[size];
        }
    };
}
