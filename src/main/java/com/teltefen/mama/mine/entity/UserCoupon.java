/*
 * Carries one coupon the user holds from the server's JSON into the app and between screens.
 * Besides its own id, status and validity times, it nests the store's StoreCoupon. fastjson parses
 * that from the "coupon" object, and it is parceled as a nested Parcelable. CREATOR rebuilds the
 * whole object from a Parcel.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.store.entity.StoreCoupon;

/**
 * A coupon that the user took from a store: 10 unused, 30 used, 40 expired; valid from start to
 * end time in seconds.
 */
public class UserCoupon implements Parcelable {

    @JSONField(name = "id")
    private String id;
    /**
     * Stored as the raw number sent; nothing here checks that it is one of the known values.
     */
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "start_time")
    private long startTime;
    @JSONField(name = "end_time")
    private long endTime;
    @JSONField(name = "coupon")
    private StoreCoupon coupon;

    public UserCoupon() {
    }

    protected UserCoupon(Parcel in) {
        id = in.readString();
        status = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        // StoreCoupon's class loader is passed so the nested class, whose name writeParcelable
        // stores ahead of its data, can be found when reading. A coupon written as null comes back
        // as null.
        coupon = in.readParcelable(StoreCoupon.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(status);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeParcelable(coupon, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCoupon> CREATOR = new Creator<UserCoupon>() {
        @Override
        public UserCoupon createFromParcel(Parcel in) {
            return new UserCoupon(in);
        }

        @Override
        public UserCoupon[] newArray(int size) {
            return new UserCoupon[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public StoreCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(StoreCoupon coupon) {
        this.coupon = coupon;
    }
}
