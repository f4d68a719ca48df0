/*
 * Holds one product image keyed by a property id, filled by fastjson from the JSON fields "props"
 * and "url" and passed between Android components as a Parcelable. The parcel constructor reads
 * the two strings in the same order writeToParcel writes them, so changing one order without the
 * other swaps the id and the image.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 商品图片
 */
public class GoodsProImage implements Parcelable {

    /**
     * 属性 Id
     */
    @JSONField(name = "props")
    private String propsId;

    /**
     * 属性值图片
     */
    @JSONField(name = "url")
    private String propsImage;

    public GoodsProImage() {
    }

    protected GoodsProImage(Parcel in) {
        propsId = in.readString();
        propsImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(propsId);
        dest.writeString(propsImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework looks up this static CREATOR to rebuild instances from a parcel. It
     * delegates to the protected parcel constructor, and newArray supplies typed arrays for
     * parcelled lists.
     */
    public static final Creator<GoodsProImage> CREATOR = new Creator<GoodsProImage>() {
        @Override
        public GoodsProImage createFromParcel(Parcel in) {
            return new GoodsProImage(in);
        }

        @Override
        public GoodsProImage[] newArray(int size) {
            return new GoodsProImage[size];
        }
    };

    public String getPropsId() {
        return propsId;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public String getPropsImage() {
        return propsImage;
    }

    public void setPropsImage(String propsImage) {
        this.propsImage = propsImage;
    }
}
