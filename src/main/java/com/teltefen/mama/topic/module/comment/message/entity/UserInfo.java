/*
 * Holds the author of a message's subject, with avatar, nickname and level, as fastjson reads it
 * from the person_info object and as SubjectInfo parcels it. The Parcel constructor and
 * writeToParcel share one order: two strings, then the nested UserLevel.
 */
package com.teltefen.mama.topic.module.comment.message.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.UserLevel;

/**
 * The author of the subject of a comment message.
 */
public class UserInfo implements Parcelable {

    /**
     * The framework reads this field by its name when SubjectInfo's readParcelable rebuilds its
     * author.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @JSONField(name = "avatar")
    private String avatar;
    @JSONField(name = "nick_name")
    private String nickName;
    @JSONField(name = "user_level")
    private UserLevel userLevel;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        avatar = in.readString();
        nickName = in.readString();
        // UserLevel's class loader lets the Parcel resolve that app class, and a null level comes
        // back as null.
        userLevel = in.readParcelable(UserLevel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeParcelable(userLevel, flags);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public UserLevel getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(UserLevel userLevel) {
        this.userLevel = userLevel;
    }
}
