/*
 * Holds a friend's userId, a relation id and the name used for the baby in a relation-info change,
 * and flattens the three strings into an Android Parcel that CREATOR rebuilds.
 */
package com.teltefen.mama.baby.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>关系信息变更</p>
 */

public class BabyRelationInfoChangeEvent implements Parcelable {

    /**
     * createFromParcel passes the parcel to the protected constructor; newArray only allocates.
     */
    public static final Creator<BabyRelationInfoChangeEvent> CREATOR = new Creator<BabyRelationInfoChangeEvent>() {
        @Override
        public BabyRelationInfoChangeEvent createFromParcel(Parcel source) {
            return new BabyRelationInfoChangeEvent(source);
        }

        @Override
        public BabyRelationInfoChangeEvent[] newArray(int size) {
            return new BabyRelationInfoChangeEvent[size];
        }
    };

    /**
     * 朋友的 userId
     */
    private String friendUserId;
    /**
     * 关系 id
     */
    private String relationId;
    /**
     * 对宝宝称呼
     */
    private String dailyCall;

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getDailyCall() {
        return dailyCall;
    }

    public void setDailyCall(String dailyCall) {
        this.dailyCall = dailyCall;
    }

    /**
     * All three fields stay null until their setters are called.
     */
    public BabyRelationInfoChangeEvent() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Written as friendUserId, relationId, dailyCall; the Parcel constructor reads the same
        // three strings in the same order, and any change must be made in both places.
        dest.writeString(this.friendUserId);
        dest.writeString(this.relationId);
        dest.writeString(this.dailyCall);
    }

    protected BabyRelationInfoChangeEvent(Parcel in) {

        this.friendUserId = in.readString();
        this.relationId = in.readString();
        this.dailyCall = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
