/*
 * Holds one entry of a user list: the user id, a nested UserInfo, a creation time string, a post
 * title and the focus state, all decoded by fastjson. The parcel layout is string, UserInfo,
 * string, string, int, and the protected constructor reads it back in exactly that order.
 * createdAt is kept as the server's text and is not parsed here.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user in a list of stars, fans or likers, with the post that placed them there.
 */
public class Star implements Parcelable {

    public static final Creator<Star> CREATOR = new Creator<Star>() {
        @Override
        public Star createFromParcel(Parcel in) {
            return new Star(in);
        }

        @Override
        public Star[] newArray(int size) {
            return new Star[size];
        }
    };

    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "user_info")
    private UserInfo userInfo;
    @JSONField(name = "created_at")
    private String createdAt;
    @JSONField(name = "post_title")
    private String postTitle;
    /** 0 not followed, 1 followed, 2 following each other. */
    @JSONField(name = "is_focus")
    private int isFocus;

    public Star() {
    }

    protected Star(Parcel in) {
        userId = in.readString();
        // When nested here, UserInfo writes its own fields, including its medal as JSON text,
        // inside this parcel.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        createdAt = in.readString();
        postTitle = in.readString();
        // isFocus is written last, so it must stay the final read.
        isFocus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeParcelable(userInfo, flags);
        dest.writeString(createdAt);
        dest.writeString(postTitle);
        dest.writeInt(isFocus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }
}
