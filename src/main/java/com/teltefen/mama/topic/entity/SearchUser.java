/*
 * Describes one search hit: the user's id, nickname, avatar, level, focus state and latest post,
 * mapped by fastjson from snake_case keys. writeToParcel writes six values and the protected
 * constructor reads them back in the same order. The two nested objects, UserLevel and HotTopic,
 * go through writeParcelable. A new field has to be added at the same position on both sides.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.UserLevel;

/**
 * A user found by a search, with their latest post.
 */
public class SearchUser implements Parcelable {

    public static final Creator<SearchUser> CREATOR = new Creator<SearchUser>() {
        @Override
        public SearchUser createFromParcel(Parcel in) {
            return new SearchUser(in);
        }

        @Override
        public SearchUser[] newArray(int size) {
            return new SearchUser[size];
        }
    };

    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "nick_name")
    private String nickName;
    @JSONField(name = "avatar")
    private String avatar;
    @JSONField(name = "user_level")
    private UserLevel userLevel;
    /**
     * Kept as the raw is_focus int; this class attaches no meaning to its values.
     */
    @JSONField(name = "is_focus")
    private int isFocus;
    @JSONField(name = "post_info")
    private HotTopic postInfo;

    public SearchUser() {
    }

    protected SearchUser(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        // UserLevel comes from the base entity package, and its own class loader is used so that
        // its CREATOR can be found.
        userLevel = in.readParcelable(UserLevel.class.getClassLoader());
        isFocus = in.readInt();
        postInfo = in.readParcelable(HotTopic.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeParcelable(userLevel, flags);
        dest.writeInt(isFocus);
        dest.writeParcelable(postInfo, flags);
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

    public UserLevel getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(UserLevel userLevel) {
        this.userLevel = userLevel;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public HotTopic getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(HotTopic postInfo) {
        this.postInfo = postInfo;
    }
}
