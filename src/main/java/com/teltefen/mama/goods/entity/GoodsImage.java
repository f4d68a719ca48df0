/*
 * Holds one goods image URL, read by fastjson from the "url" key and passed between components as
 * a Parcelable whose only parceled value is that URL.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/** The goods image. */
public class GoodsImage implements Parcelable {

    /** The goods image url. */
    @JSONField(name = "url")
    private String url;

    public GoodsImage() {
    }

    protected GoodsImage(Parcel in) {
        // A null URL is written and read back as null through writeString and readString.
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsImage> CREATOR = new Creator<GoodsImage>() {
        @Override
        public GoodsImage createFromParcel(Parcel in) {
            return new GoodsImage(in);
        }

        @Override
        public GoodsImage[] newArray(int size) {
            return new GoodsImage[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
