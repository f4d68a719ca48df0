/*
 * Holds the user's userId and the current baby's userId for a mode-switch event and moves them
 * through an Android Parcel via writeToParcel and CREATOR.
 */
package com.teltefen.mama.baby.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>切换模式</p>
 */

public class BabyPatternToggleEvent implements Parcelable {

    public static final Creator<BabyPatternToggleEvent> CREATOR = new Creator<BabyPatternToggleEvent>() {
        @Override
        public BabyPatternToggleEvent createFromParcel(Parcel source) {
            return new BabyPatternToggleEvent(source);
        }

        @Override
        public BabyPatternToggleEvent[] newArray(int size) {
            return new BabyPatternToggleEvent[size];
        }
    };
    /**
     * 用户 userId
     */
    private String userId;
    /**
     * 当前宝宝 userId
     */
    private String babyUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    /**
     * Leaves both ids null until the setters run.
     */
    public BabyPatternToggleEvent() {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Here userId is written before babyUserId, the reverse of BabyAddBabyEvent, so the Parcel
        // constructor reads userId first too; both sides must change together.
        dest.writeString(this.userId);
        dest.writeString(this.babyUserId);
    }

    protected BabyPatternToggleEvent(Parcel in) {

        this.userId = in.readString();
        this.babyUserId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
