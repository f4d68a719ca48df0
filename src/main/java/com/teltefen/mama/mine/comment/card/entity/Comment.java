/*
 * Holds one comment as fastjson parses it from the annotated keys: its author, text, score,
 * creation time, zanCount and isZan, picture URLs, an optional nested Reply, and the goods and
 * content it refers to. It travels as a Parcelable, and the parcel constructor and writeToParcel
 * keep the same field order. Only content, score, zanCount, isZan and picUrls have setters, so the
 * other fields change only through parsing or the parcel constructor.
 */
package com.teltefen.mama.mine.comment.card.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A comment on a service card or one of its items, as the card comment lists and the card order
 * comment screens show it. Parcelable so that it can be handed to ModifyCommentActivity.
 */
public class Comment implements Parcelable {

    /**
     * A raw Creator whose Object-typed createFromParcel and newArray forward to the typed helpers,
     * so Android still receives a Comment and a Comment array.
     */
    public static final Creator<Comment> CREATOR = new Creator() {
        public Comment createComment(Parcel in) {
            return new Comment(in);
        }

        public Comment[] newCommentArray(int size) {
            return new Comment[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return createComment(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            // Returns a Comment[] typed as Object[], so a caller that casts the result to
            // Comment[] gets the right array type.
            return newCommentArray(i);
        }
    };

    @JSONField(name = "id")
    private String id;

    @JSONField(name = "user_name")
    private String userName;

    @JSONField(name = "user_avatar")
    private String userAvatar;

    @JSONField(name = "content")
    private String content;

    @JSONField(name = "score")
    private float score;

    @JSONField(name = "created_at")
    private long createdAt;

    @JSONField(name = "zan_count")
    private int zanCount;

    @JSONField(name = "is_zan")
    private int isZan;

    /**
     * All picture URLs are held in one string rather than a list.
     */
    @JSONField(name = "pic_urls")
    private String picUrls;

    @JSONField(name = "reply")
    private Reply reply;

    @JSONField(name = "goods_id")
    private String goodsId;

    @JSONField(name = "goods_name")
    private String goodsName;

    @JSONField(name = "goods_image")
    private String goodsImage;

    @JSONField(name = "content_id")
    private String contentId;

    @JSONField(name = "content_name")
    private String contentName;

    @JSONField(name = "content_image")
    private String contentImage;

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected Comment(Parcel in) {
        id = in.readString();
        userName = in.readString();
        userAvatar = in.readString();
        content = in.readString();
        score = in.readFloat();
        createdAt = in.readLong();
        zanCount = in.readInt();
        isZan = in.readInt();
        picUrls = in.readString();
        // Uses Reply's class loader to resolve the class name that writeParcelable stored. A null
        // reply is written as null and read back as null.
        reply = in.readParcelable(Reply.class.getClassLoader());
        goodsId = in.readString();
        goodsName = in.readString();
        goodsImage = in.readString();
        contentId = in.readString();
        contentName = in.readString();
        contentImage = in.readString();
    }

    /**
     * fastjson uses this no-argument constructor before setting the fields.
     */
    public Comment() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeString(content);
        dest.writeFloat(score);
        dest.writeLong(createdAt);
        dest.writeInt(zanCount);
        dest.writeInt(isZan);
        dest.writeString(picUrls);
        // Writes the Reply's class name before its data and passes flags down to it.
        dest.writeParcelable(reply, flags);
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(goodsImage);
        dest.writeString(contentId);
        dest.writeString(contentName);
        dest.writeString(contentImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public long getCreatedAt() {
        return createdAt;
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

    /**
     * isZan and zanCount have separate setters, so changing one leaves the other as it was.
     */
    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public Reply getReply() {
        return reply;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentImage() {
        return contentImage;
    }
}
