/*
 * Holds one comment decoded from JSON, with two nested UserInfo objects and replies as a nested
 * list of Comment, and makes the whole tree Parcelable. The Parcel constructor and writeToParcel
 * walk the same 15 fields in the same order. childComment is written and read with Comment's own
 * CREATOR, so each reply is flattened and rebuilt through these same two methods however deep the
 * nesting goes. clientType has no @JSONField and is parcelled after all the JSON-mapped fields.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Comment implements Parcelable {

    /**
     * Used both by Android when rebuilding a Comment and by the Parcel constructor below to
     * rebuild each reply in childComment.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    @JSONField(name = "id")
    private String commentId;
    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "content")
    private String content;
    @JSONField(name = "zan_num")
    private int zanNum;
    @JSONField(name = "created_date")
    private String createdDate;
    @JSONField(name = "is_zan")
    private int isZan;
    @JSONField(name = "avatar")
    private String avatar;
    @JSONField(name = "nick_name")
    private String nickName;
    @JSONField(name = "user_info")
    private UserInfo userInfo;
    @JSONField(name = "usered_info")
    private UserInfo useredInfo;
    /**
     * Replies are Comment objects of this same class, so decoding recurses into them; a missing
     * key leaves the list null.
     */
    @JSONField(name = "childComment")
    private List<Comment> childComment;
    @JSONField(name = "user_nick")
    private String userNick;
    @JSONField(name = "usered_id")
    private String useredId;
    /**
     * JSON can_delete is bound as a raw int; the accessors never turn it into a boolean.
     */
    @JSONField(name = "can_delete")
    private int deletable;

    private int clientType;

    public Comment() {
    }

    /**
     * Reads in writeToParcel's order; userInfo is read before useredInfo, and since both are
     * UserInfo, swapping them in one method but not the other would silently exchange the two
     * objects rather than fail.
     */
    protected Comment(Parcel in) {
        commentId = in.readString();
        userId = in.readString();
        content = in.readString();
        zanNum = in.readInt();
        createdDate = in.readString();
        isZan = in.readInt();
        avatar = in.readString();
        nickName = in.readString();
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        useredInfo = in.readParcelable(UserInfo.class.getClassLoader());
        // Recursion point: each child is built by calling this constructor again through
        // Comment.CREATOR; a null list written by writeTypedList reads back as null.
        childComment = in.createTypedArrayList(Comment.CREATOR);
        userNick = in.readString();
        useredId = in.readString();
        deletable = in.readInt();
        clientType = in.readInt();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the list itself, not a copy, so a caller adding a reply through it changes this
     * Comment.
     */
    public List<Comment> getChildComment() {
        return childComment;
    }

    public void setChildComment(List<Comment> childComment) {
        this.childComment = childComment;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUseredId() {
        return useredId;
    }

    public void setUseredId(String useredId) {
        this.useredId = useredId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public UserInfo getUseredInfo() {
        return useredInfo;
    }

    public void setUseredInfo(UserInfo useredInfo) {
        this.useredInfo = useredInfo;
    }

    public int getDeletable() {
        return deletable;
    }

    public void setDeletable(int deletable) {
        this.deletable = deletable;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    /**
     * clientType must stay the last value written, matching its last position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(userId);
        dest.writeString(content);
        dest.writeInt(zanNum);
        dest.writeString(createdDate);
        dest.writeInt(isZan);
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(useredInfo, flags);
        dest.writeTypedList(childComment);
        dest.writeString(userNick);
        dest.writeString(useredId);
        dest.writeInt(deletable);
        dest.writeInt(clientType);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
