/*
 * Holds the access token and user id of a signed-in user, read from the access_token and user_id
 * JSON keys and passable in a Parcel. ApiRequest sends getToken() as a Bearer Authorization header
 * once AccountManager reports a login.
 */
package com.teltefen.mama.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class UserToken implements Parcelable {

    /**
     * 用户Token
     */
    @JSONField(name = "access_token")
    private String token;

    /**
     * 用户UserId
     */
    @JSONField(name = "user_id")
    private String userId;

    /**
     * 获取用户Token
     *
     * @return Token
     */
    public String getToken() {
        return token;
    }

    /**
     * 设置用户Token
     *
     * @param token token
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserToken() {
    }

    @Override
    public String toString() {
        // Returns the raw token alone, which is null until one is set.
        return this.token;
    }

    /**
     * Static accessor returning the same CREATOR instance as the field below.
     */
    public static Parcelable.Creator<UserToken> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads the token and then the user id, mirroring writeToParcel.
     */
    protected UserToken(Parcel in) {
        token = in.readString();
        userId = in.readString();
    }

    public static final Creator<UserToken> CREATOR = new Creator<UserToken>() {
        public UserToken createToken(Parcel in) {
            return new UserToken(in);
        }

        public UserToken[] newTokenArray(int size) {
            return new UserToken[size];
        }

        @Override
        public UserToken createFromParcel(Parcel in) {
            return createToken(in);
        }

        @Override
        public UserToken[] newArray(int size) {
            return newTokenArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(userId);
    }
}
