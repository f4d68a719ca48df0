/*
 * Carries the comment or reply that a message is about: its id, the writer's nick, avatar, level
 * and medals, and when it was created. fastjson fills each field from the snake_case key in its
 * @JSONField. The Parcel constructor and writeToParcel share one fixed order of eight values. A
 * field added to one of them must be added to the other at the same place.
 */
package com.teltefen.mama.topic.module.comment.message.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.UserLevel;
import java.util.List;

/**
 * The comment or reply of a comment message and who wrote it.
 */
public class SubInfo implements Parcelable {

    public static final Creator<SubInfo> CREATOR = new Creator<SubInfo>() {
        @Override
        public SubInfo createFromParcel(Parcel in) {
            return new SubInfo(in);
        }

        @Override
        public SubInfo[] newArray(int size) {
            return new SubInfo[size];
        }
    };

    @JSONField(name = "comment_id")
    private String commentId;
    /**
     * The JSON key usered_id lands here unchanged; this class only stores and returns it.
     */
    @JSONField(name = "usered_id")
    private String useredId;
    @JSONField(name = "user_nick")
    private String userNick;
    @JSONField(name = "user_avatar")
    private String userAvatar;
    @JSONField(name = "content")
    private String content;
    /** Seconds. */
    @JSONField(name = "created_at")
    private long createdAt;
    @JSONField(name = "user_level")
    private UserLevel userLevel;
    @JSONField(name = "user_medal")
    private List<String> userMedal;

    public SubInfo() {
    }

    /**
     * Reads five strings, then the long createdAt, then the nested level and the medal list. The
     * long sits between the strings and the Parcelable, so moving it shifts every later read. A
     * createdAt of 0 comes through the round trip unchanged, and a null medal list comes back from
     * createStringArrayList as null.
     */
    protected SubInfo(Parcel in) {
        commentId = in.readString();
        useredId = in.readString();
        userNick = in.readString();
        userAvatar = in.readString();
        content = in.readString();
        createdAt = in.readLong();
        // UserLevel's class loader is needed for the Parcel to resolve the nested level object's
        // class.
        userLevel = in.readParcelable(UserLevel.class.getClassLoader());
        userMedal = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(useredId);
        dest.writeString(userNick);
        dest.writeString(userAvatar);
        dest.writeString(content);
        // The value is written as a full 64-bit long, so a count such as 1500000000 keeps all its
        // digits after the trip.
        dest.writeLong(createdAt);
        dest.writeParcelable(userLevel, flags);
        dest.writeStringList(userMedal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUseredId() {
        return useredId;
    }

    public void setUseredId(String useredId) {
        this.useredId = useredId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored seconds as they are; an API that takes milliseconds needs the value times
     * 1000, so 1500 seconds becomes 1500000.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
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
