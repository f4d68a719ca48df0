/*
 * Holds one card image, a URL with its position, filled by fastjson from the url and position keys
 * and passed between components as a Parcelable.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The card image entity.
 */
public class CardImage implements Parcelable {

    @JSONField(name = "url")
    private String url;

    @JSONField(name = "position")
    private int position;

    public CardImage() {
    }

    protected CardImage(Parcel in) {
        // The reads must follow writeToParcel's order, string then int, or each field would
        // receive the other's bytes.
        url = in.readString();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are reported.
        return 0;
    }

    public static final Creator<CardImage> CREATOR = new Creator<CardImage>() {
        @Override
        public CardImage createFromParcel(Parcel in) {
            return new CardImage(in);
        }

        @Override
        public CardImage[] newArray(int size) {
            return new CardImage[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
