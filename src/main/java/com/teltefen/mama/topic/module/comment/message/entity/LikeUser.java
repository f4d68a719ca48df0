/*
 * Holds one user who liked a comment message, as fastjson fills it from the user_nick,
 * user_avatar, user_level and user_medal keys, and lets it travel between screens as a Parcelable.
 * The Parcel constructor and writeToParcel must walk the four fields in the same order: nick,
 * avatar, level, then medals. CREATOR is what the framework calls to rebuild the object from a
 * Parcel.
 */
package com.teltefen.mama.topic.module.comment.message.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.UserLevel;
import java.util.List;

/**
 * The user who liked the comment of a comment message.
 */
public class LikeUser implements Parcelable {

    /**
     * The Android framework finds this static field by its name to rebuild a LikeUser from a
     * Parcel, and newArray sizes typed arrays when a list of them is unparceled.
     */
    public static final Creator<LikeUser> CREATOR = new Creator<LikeUser>() {
        @Override
        public LikeUser createFromParcel(Parcel in) {
            return new LikeUser(in);
        }

        @Override
        public LikeUser[] newArray(int size) {
            return new LikeUser[size];
        }
    };

    @JSONField(name = "user_nick")
    private String userNick;
    @JSONField(name = "user_avatar")
    private String userAvatar;
    @JSONField(name = "user_level")
    private UserLevel userLevel;
    @JSONField(name = "user_medal")
    private List<String> userMedal;

    public LikeUser() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, so a null nick or a null medal list written
     * there comes back as null here.
     */
    protected LikeUser(Parcel in) {
        userNick = in.readString();
        userAvatar = in.readString();
        // Passing UserLevel's class loader lets the Parcel resolve that app class when it
        // recreates the nested level object.
        userLevel = in.readParcelable(UserLevel.class.getClassLoader());
        userMedal = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userNick);
        dest.writeString(userAvatar);
        dest.writeParcelable(userLevel, flags);
        dest.writeStringList(userMedal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public UserLevel getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(UserLevel userLevel) {
        this.userLevel = userLevel;
    }

    public List<String> getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(List<String> userMedal) {
        this.userMedal = userMedal;
    }
}
