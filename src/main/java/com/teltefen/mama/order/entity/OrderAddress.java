/*
 * Holds an order's receiver details, filled from JSON by the keys in its annotations and carried
 * between Android components as a Parcelable. The Parcel constructor must read the four strings in
 * exactly the order writeToParcel writes them, because a Parcel records no field names.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The receiver of an order: name, mobile, area name and street address.
 */
public class OrderAddress implements Parcelable {
    @JSONField(name = "receiver_name")
    private String receiverName;
    @JSONField(name = "receiver_mobile")
    private String receiverMobile;
    @JSONField(name = "receiver_area_name")
    private String receiverAreaName;
    @JSONField(name = "receiver_address")
    private String receiverAddress;

    /**
     * No-argument constructor that JSON parsing can use to create an empty instance before the
     * fields are filled.
     */
    public OrderAddress() {
    }

    /**
     * Reads name, mobile, area name, then address; a null string written by writeToParcel comes
     * back as null.
     */
    protected OrderAddress(Parcel in) {
        receiverName = in.readString();
        receiverMobile = in.readString();
        receiverAreaName = in.readString();
        receiverAddress = in.readString();
    }

    /**
     * Factory the platform looks up by the name CREATOR to rebuild instances, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<OrderAddress> CREATOR = new Creator<OrderAddress>() {
        @Override
        public OrderAddress createFromParcel(Parcel in) {
            return new OrderAddress(in);
        }

        @Override
        public OrderAddress[] newArray(int size) {
            return new OrderAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them; a new field must be
     * added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiverName);
        dest.writeString(receiverMobile);
        dest.writeString(receiverAreaName);
        dest.writeString(receiverAddress);
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAreaName() {
        return receiverAreaName;
    }

    public void setReceiverAreaName(String receiverAreaName) {
        this.receiverAreaName = receiverAreaName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }
}
