/*
 * Holds the account's base record, mapped by fastjson to the JSON keys user_id, username and
 * mobile, and passed between components as a Parcelable. In the parcel it is three strings in the
 * order userId, username, mobile. writeToParcel writes them and the Parcel constructor reads them
 * back in that order; the rest are getters and setters.
 */
package com.teltefen.mama.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The account's base record: id, name and the bound mobile number.
 */
public class UserBase implements Parcelable {

    /**
     * Null when the JSON has no user_id key; readString brings a written null back as null.
     */
    @JSONField(name = "user_id")
    private String userId;

    @JSONField(name = "username")
    private String username;

    @JSONField(name = "mobile")
    private String mobile;

    public UserBase() {
    }

    protected UserBase(Parcel in) {
        userId = in.readString();
        username = in.readString();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserBase> CREATOR = new Creator<UserBase>() {
        @Override
        public UserBase createFromParcel(Parcel in) {
            return new UserBase(in);
        }

        @Override
        public UserBase[] newArray(int size) {
            return new UserBase[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
