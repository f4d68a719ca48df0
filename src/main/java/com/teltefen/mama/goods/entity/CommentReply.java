/*
 * Carries one reply to a comment: its text, its creation time and a logo URL. fastjson fills them
 * from the JSON keys in the annotations, and the object moves between Android components as a
 * Parcelable that CREATOR rebuilds.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The store's reply to a goods or store comment.
 */
public class CommentReply implements Parcelable {

    @JSONField(name = "content")
    private String content;
    @JSONField(name = "created_at")
    private long createdAt;
    @JSONField(name = "shop_logo")
    private String shopLogo;

    public CommentReply() {
    }

    /**
     * Reads a string, a long, then a string, in the same order writeToParcel writes them. A new
     * field must go at the same position in both methods, or every later value is read from the
     * wrong bytes.
     */
    protected CommentReply(Parcel in) {
        content = in.readString();
        createdAt = in.readLong();
        shopLogo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeLong(createdAt);
        dest.writeString(shopLogo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentReply> CREATOR = new Creator<CommentReply>() {
        @Override
        public CommentReply createFromParcel(Parcel in) {
            return new CommentReply(in);
        }

        @Override
        public CommentReply[] newArray(int size) {
            return new CommentReply[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }
}
