/*
 * Carries one goods comment from the server's JSON into the app and between screens. fastjson
 * fills the twelve fields by their JSONField keys. writeToParcel and the Parcel constructor move
 * them in one fixed order, and CREATOR rebuilds the comment through that constructor. Photo
 * addresses stay one string here; nothing in this class splits them.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A comment on an order's goods as the order comment list sends it: the writer, score, text,
 * photos (a comma-separated list), likes, its status and the shop's reply.
 */
public class Comment implements Parcelable {
    /**
     * Filled from the JSON "id" key, so getCommentId returns the comment's id even though the
     * field name differs from the key.
     */
    @JSONField(name = "id")
    private String commentId;
    @JSONField(name = "user_name")
    private String userName;
    @JSONField(name = "user_avatar")
    private String userAvatar;
    /**
     * A float, so fractional scores are kept through parsing and parceling; it is written with
     * writeFloat and read back with readFloat.
     */
    @JSONField(name = "score")
    private float score;
    @JSONField(name = "content")
    private String content;
    @JSONField(name = "pic_urls")
    private String picUrls;
    /**
     * A primitive long, so it stays 0 when the key is missing.
     */
    @JSONField(name = "created_at")
    private long createdAt;
    /**
     * zanCount and isZan are both ints; isZan is a number, not a boolean, so callers must compare
     * the value themselves.
     */
    @JSONField(name = "zan_count")
    private int zanCount;
    @JSONField(name = "is_zan")
    private int isZan;
    @JSONField(name = "status")
    private int status;
    /**
     * replyContent and shopLogo are null when the JSON lacks them; both are parceled as strings,
     * which carries a null through unchanged.
     */
    @JSONField(name = "reply_content")
    private String replyContent;
    @JSONField(name = "shop_logo")
    private String shopLogo;

    public Comment() {
    }

    /**
     * Reads three strings, the float, two strings, the long, three ints and two strings, exactly
     * as writeToParcel writes them. With three adjacent ints, a misordered read would not fail and
     * would only mix up their values.
     */
    protected Comment(Parcel in) {
        commentId = in.readString();
        userName = in.readString();
        userAvatar = in.readString();
        score = in.readFloat();
        content = in.readString();
        picUrls = in.readString();
        createdAt = in.readLong();
        zanCount = in.readInt();
        isZan = in.readInt();
        status = in.readInt();
        replyContent = in.readString();
        shopLogo = in.readString();
    }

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

    /**
     * Zero: none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeFloat(score);
        dest.writeString(content);
        dest.writeString(picUrls);
        dest.writeLong(createdAt);
        dest.writeInt(zanCount);
        dest.writeInt(isZan);
        dest.writeInt(status);
        dest.writeString(replyContent);
        dest.writeString(shopLogo);
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }
}
