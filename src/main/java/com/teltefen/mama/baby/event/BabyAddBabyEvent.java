/*
 * Holds the baby's userId and the user's userId for an add-baby event and makes them Parcelable,
 * so the pair can be written into an Android Parcel and rebuilt from one through CREATOR.
 */
package com.teltefen.mama.baby.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>添加宝贝</p>
 */

public class BabyAddBabyEvent implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances: createFromParcel hands the parcel to the
     * protected constructor, and newArray sizes arrays of this type.
     */
    public static final Creator<BabyAddBabyEvent> CREATOR = new Creator<BabyAddBabyEvent>() {
        @Override
        public BabyAddBabyEvent createFromParcel(Parcel source) {
            return new BabyAddBabyEvent(source);
        }

        @Override
        public BabyAddBabyEvent[] newArray(int size) {
            return new BabyAddBabyEvent[size];
        }
    };

    /**
     * 当前宝宝 userId
     */
    private String babyUserId;
    /**
     * 用户 userId
     */
    private String userId;

    public BabyAddBabyEvent() {

    }

    public BabyAddBabyEvent(String babyUserId, String userId) {

        this.babyUserId = babyUserId;
        this.userId = userId;
    }


    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order written here, babyUserId then userId, must match the read order in the Parcel
        // constructor.
        dest.writeString(this.babyUserId);
        dest.writeString(this.userId);
    }

    protected BabyAddBabyEvent(Parcel in) {

        this.babyUserId = in.readString();
        this.userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
