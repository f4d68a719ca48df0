/*
 * Carries one collected store from the server's JSON into the app and between screens. fastjson
 * fills the four string fields through their JSONField keys, and the Parcel constructor and
 * writeToParcel move them in one fixed order, which CREATOR uses to rebuild the object on the
 * receiving side.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A store that the user collected: the store's id, name, cover and address.
 */
public class StoreCollect implements Parcelable {

    @JSONField(name = "id")
    private String id;
    /**
     * The JSON key is "shop_name", not the field's name; parsing goes by this annotation.
     */
    @JSONField(name = "shop_name")
    private String shopName;
    @JSONField(name = "pic_url")
    private String picUrl;
    @JSONField(name = "address")
    private String address;

    public StoreCollect() {
    }

    /**
     * All four values are strings, so swapping two reads would not fail but would put values into
     * the wrong fields; keep this order in step with writeToParcel.
     */
    protected StoreCollect(Parcel in) {
        id = in.readString();
        shopName = in.readString();
        picUrl = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(shopName);
        dest.writeString(picUrl);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreCollect> CREATOR = new Creator<StoreCollect>() {
        @Override
        public StoreCollect createFromParcel(Parcel in) {
            return new StoreCollect(in);
        }

        @Override
        public StoreCollect[] newArray(int size) {
            return new StoreCollect[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
