/*
 * One item of a service card as fastjson parses it, with name, description, picture, price, score
 * and comment count, which Android can also carry in a Parcel. The JSON keys in the annotations
 * decide the mapping, so a field can be renamed without breaking parsing. writeToParcel and the
 * Parcel constructor handle the same seven values in the same order, four strings, then an int, a
 * float and an int; a field added to one must go at the same place in the other.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An item of a service card.
 */
public class CardContent implements Parcelable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "desc")
    private String desc;
    @JSONField(name = "pic_url")
    private String picUrl;
    /**
     * An int as the server sends it; no unit is converted here.
     */
    @JSONField(name = "price")
    private int price;
    /**
     * A float, so it keeps fractional scores, and it travels through writeFloat and readFloat.
     */
    @JSONField(name = "score")
    private float score;
    @JSONField(name = "comment_count")
    private int commentCount;

    public CardContent() {
    }

    /**
     * Reads back in write order; reading score with readInt instead of readFloat would shift every
     * value after it.
     */
    protected CardContent(Parcel in) {
        id = in.readString();
        name = in.readString();
        desc = in.readString();
        picUrl = in.readString();
        price = in.readInt();
        score = in.readFloat();
        commentCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(picUrl);
        dest.writeInt(price);
        dest.writeFloat(score);
        dest.writeInt(commentCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardContent> CREATOR = new Creator<CardContent>() {
        @Override
        public CardContent createFromParcel(Parcel in) {
            return new CardContent(in);
        }

        @Override
        public CardContent[] newArray(int size) {
            return new CardContent[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
