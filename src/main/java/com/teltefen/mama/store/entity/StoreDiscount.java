/*
 * Holds one store discount entry parsed by fastjson and parcels it for passing between Android
 * components. It carries a store name, a coupon name, a picture, an area, an address, a distance
 * kept as text, and a nested StoreGift. The Parcel constructor reads the seven strings and then
 * the gift, in the order writeToParcel writes them.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A store's discount as the promotions list shows it.
 */
public class StoreDiscount implements Parcelable {

    @JSONField(name = "id")
    private String id;
    /**
     * The JSON key shop_name lands in businessName here, so the store's name comes from
     * getBusinessName.
     */
    @JSONField(name = "shop_name")
    private String businessName;
    @JSONField(name = "coupons_name")
    private String couponsName;
    @JSONField(name = "pic_url")
    private String picUrl;
    @JSONField(name = "area_name")
    private String areaName;
    @JSONField(name = "address")
    private String address;
    /**
     * Unlike the double in StoreDetailsInfo, this distance is whatever text the server sends. It
     * is parsed and parceled as a String, with no number handling.
     */
    @JSONField(name = "distance")
    private String distance;
    /**
     * The gift key maps to storeGift. fastjson parses the nested object into a StoreGift and
     * writeParcelable carries it, so StoreGift must stay Parcelable.
     */
    @JSONField(name = "gift")
    private StoreGift storeGift;

    public StoreDiscount() {
    }

    protected StoreDiscount(Parcel in) {
        id = in.readString();
        businessName = in.readString();
        couponsName = in.readString();
        picUrl = in.readString();
        areaName = in.readString();
        address = in.readString();
        distance = in.readString();
        // Passes StoreGift's class loader so the Parcel can locate its CREATOR. A gift written as
        // null reads back as null, so callers of getStoreGift must allow for null.
        storeGift = in.readParcelable(StoreGift.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(businessName);
        dest.writeString(couponsName);
        dest.writeString(picUrl);
        dest.writeString(areaName);
        dest.writeString(address);
        dest.writeString(distance);
        dest.writeParcelable(storeGift, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreDiscount> CREATOR = new Creator<StoreDiscount>() {
        @Override
        public StoreDiscount createFromParcel(Parcel in) {
            return new StoreDiscount(in);
        }

        @Override
        public StoreDiscount[] newArray(int size) {
            return new StoreDiscount[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getCouponsName() {
        return couponsName;
    }

    public void setCouponsName(String couponsName) {
        this.couponsName = couponsName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public StoreGift getStoreGift() {
        return storeGift;
    }

    public void setStoreGift(StoreGift storeGift) {
        this.storeGift = storeGift;
    }
}
