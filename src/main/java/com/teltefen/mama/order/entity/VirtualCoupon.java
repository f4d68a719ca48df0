/*
 * Holds three strings from a JSON response and carries them between components as a Parcelable.
 * All fields are strings, so a mismatch between the read order in the constructor and the write
 * order in writeToParcel would raise no error but would swap values.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class VirtualCoupon implements Parcelable {
    @JSONField(name = "contact")
    private String contact;
    /**
     * Bound to the JSON key coupon_code, while the Java field and its accessors use the name
     * virtualCode.
     */
    @JSONField(name = "coupon_code")
    private String virtualCode;
    @JSONField(name = "use_time")
    private String useTime;

    public VirtualCoupon() {
    }

    /**
     * Each readString returns null where null was written, so any of the three getters may return
     * null.
     */
    protected VirtualCoupon(Parcel in) {
        contact = in.readString();
        virtualCode = in.readString();
        useTime = in.readString();
    }

    public static final Creator<VirtualCoupon> CREATOR = new Creator<VirtualCoupon>() {
        @Override
        public VirtualCoupon createFromParcel(Parcel in) {
            return new VirtualCoupon(in);
        }

        @Override
        public VirtualCoupon[] newArray(int size) {
            return new VirtualCoupon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contact);
        dest.writeString(virtualCode);
        dest.writeString(useTime);
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getVirtualCode() {
        return virtualCode;
    }

    public void setVirtualCode(String virtualCode) {
        this.virtualCode = virtualCode;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }
}
