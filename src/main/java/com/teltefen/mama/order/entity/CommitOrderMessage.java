/*
 * Carries the buyer's note to one shop when an order is submitted. fastjson maps it to "shop_id"
 * and "message". The parcel holds both strings in declaration order.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CommitOrderMessage implements Parcelable {

    @JSONField(name = "shop_id")
    private String storeId;

    /**
     * May be null when no note is given. writeString and readString carry the null through the
     * parcel unchanged.
     */
    @JSONField(name = "message")
    private String message;

    public CommitOrderMessage() {
    }

    /**
     * The read order must match writeToParcel. Both fields are strings, so swapping them raises no
     * error.
     */
    protected CommitOrderMessage(Parcel in) {
        storeId = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to recreate messages from a parcel.
     */
    public static final Creator<CommitOrderMessage> CREATOR = new Creator<CommitOrderMessage>() {
        @Override
        public CommitOrderMessage createFromParcel(Parcel in) {
            return new CommitOrderMessage(in);
        }

        @Override
        public CommitOrderMessage[] newArray(int size) {
            return new CommitOrderMessage[size];
        }
    };

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
