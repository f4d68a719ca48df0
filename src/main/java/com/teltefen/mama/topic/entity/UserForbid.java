/*
 * Carries the single forbid flag returned by the server, decoded by fastjson and carried through a
 * Parcel as one int.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Whether the user is banned from posting: forbid 0 means allowed.
 */
public class UserForbid implements Parcelable {

    public static final Creator<UserForbid> CREATOR = new Creator<UserForbid>() {
        @Override
        public UserForbid createFromParcel(Parcel in) {
            return new UserForbid(in);
        }

        @Override
        public UserForbid[] newArray(int size) {
            return new UserForbid[size];
        }
    };

    @JSONField(name = "forbid")
    private int forbid;

    public UserForbid() {
    }

    protected UserForbid(Parcel in) {
        // If the JSON has no forbid key, the field keeps Java's default 0, which counts as
        // allowed.
        forbid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(forbid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getForbid() {
        return forbid;
    }

    public void setForbid(int forbid) {
        this.forbid = forbid;
    }
}
