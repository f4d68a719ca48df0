/*
 * Holds a community user's profile as fastjson decodes it: identity strings, three counters, the
 * focus state, a level and a medal summary. Most fields go into the Parcel directly in a fixed
 * order. UserLevel comes last as a nested Parcelable, followed by the medal as a fastjson string,
 * because UserMedal does not implement Parcelable. The protected constructor must read every value
 * in the order writeToParcel writes it. Message and Star nest this class, so this layout travels
 * inside theirs.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.UserLevel;

import java.util.List;

/**
 * A community user as the posts, stars and the person page show them.
 */
public class UserInfo implements Parcelable {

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

    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "nick_name")
    private String nickName;
    @JSONField(name = "avatar")
    private String avatar;
    @JSONField(name = "address")
    private String address;
    @JSONField(name = "fans_count")
    private int fansCount;
    @JSONField(name = "focus_count")
    private int focusCount;
    @JSONField(name = "posts_count")
    private int postsCount;
    /** 0 not followed, 1 followed, 2 following each other. */
    @JSONField(name = "is_focus")
    private int isFocus;
    @JSONField(name = "user_level")
    private UserLevel userLevel;
    /**
     * UserMedal is a plain nested class with no Parcel support of its own, so the parcel code
     * converts it to and from text.
     */
    @JSONField(name = "user_medal")
    private UserMedal userMedal;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        address = in.readString();
        // The three counters and isFocus are read as ints right after the four strings, matching
        // the write order.
        fansCount = in.readInt();
        focusCount = in.readInt();
        postsCount = in.readInt();
        isFocus = in.readInt();
        userLevel = in.readParcelable(UserLevel.class.getClassLoader());
        // The medal text is parsed back into a UserMedal by fastjson, so count and medal_list
        // round-trip through the same JSONField names used for server responses.
        userMedal = JSON.parseObject(in.readString(), UserMedal.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(address);
        dest.writeInt(fansCount);
        dest.writeInt(focusCount);
        dest.writeInt(postsCount);
        dest.writeInt(isFocus);
        dest.writeParcelable(userLevel, flags);
        // Serialising with fastjson keeps the count and the icon list together as one string, so
        // the medal takes a single entry in the parcel layout.
        dest.writeString(JSON.toJSONString(userMedal));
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(int postsCount) {
        this.postsCount = postsCount;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public UserLevel getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(UserLevel userLevel) {
        this.userLevel = userLevel;
    }

    public UserMedal getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(UserMedal userMedal) {
        this.userMedal = userMedal;
    }

    /**
     * How many medals the user has lit, and their icons.
     */
    public static class UserMedal {
        /**
         * count comes from the server and is not derived from the size of medalList.
         */
        @JSONField(name = "count")
        private int count;
        /**
         * The setter stores the given list reference as is.
         */
        @JSONField(name = "medal_list")
        private List<String> medalList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<String> getMedalList() {
            return medalList;
        }

        public void setMedalList(List<String> medalList) {
            this.medalList = medalList;
        }
    }
}
