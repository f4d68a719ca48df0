/*
 * Carries one collected goods entry from the server's JSON into the app and between screens.
 * fastjson fills the four fields through their JSONField keys, and the Parcel constructor and
 * writeToParcel move the same four values in one fixed order, which CREATOR uses to rebuild the
 * object on the receiving side.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Goods that the user collected: its id, name, cover and price in cents.
 */
public class GoodsCollect implements Parcelable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String goodsName;
    @JSONField(name = "pic_url")
    private String picUrl;
    @JSONField(name = "price")
    private int price;

    public GoodsCollect() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then the int price. A field
     * added to one method must go to the same place in the other, or every later value is read
     * from the wrong slot.
     */
    protected GoodsCollect(Parcel in) {
        id = in.readString();
        goodsName = in.readString();
        picUrl = in.readString();
        price = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(goodsName);
        dest.writeString(picUrl);
        dest.writeInt(price);
    }

    /**
     * Zero: none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsCollect> CREATOR = new Creator<GoodsCollect>() {
        @Override
        public GoodsCollect createFromParcel(Parcel in) {
            return new GoodsCollect(in);
        }

        @Override
        public GoodsCollect[] newArray(int size) {
            return new GoodsCollect[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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
}
