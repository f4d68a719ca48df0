/*
 * Gathers one store's data from a fastjson-parsed response: text fields, coordinates and distance
 * as doubles, counters and int flags, two string lists, and three nested Parcelable objects for
 * video, gift and comment rating. It is Parcelable so a whole store can be passed between Android
 * components. writeToParcel and the Parcel constructor walk the same twenty-four fields in the
 * same order. The nested objects go through writeParcelable and readParcelable, which record each
 * object's class name, so each nested type needs its own CREATOR.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * A store as the server describes it: the lists, the map and the details page read it.
 */
public class StoreDetailsInfo implements Parcelable {

    @JSONField(name = "id")
    private String id;
    /**
     * Takes the JSON key shop_name. StoreDiscount maps the same key to a field named businessName.
     */
    @JSONField(name = "shop_name")
    private String shopName;
    @JSONField(name = "pic_url")
    private String picUrl;
    @JSONField(name = "icon")
    private String icon;
    @JSONField(name = "cat_name")
    private String catName;
    @JSONField(name = "area_name")
    private String areaName;
    @JSONField(name = "address")
    private String address;
    /**
     * lat and lng are plain doubles, so a response without them leaves 0.0 rather than null. Code
     * reading them cannot tell an absent position from one at 0,0.
     */
    @JSONField(name = "lat")
    private double lat;
    @JSONField(name = "lng")
    private double lng;
    /**
     * Kept as a double here, while StoreDiscount keeps its distance as a String, so a value moved
     * between the two must be converted.
     */
    @JSONField(name = "distance")
    private double distance;
    @JSONField(name = "telphone")
    private String telphone;
    @JSONField(name = "business_hour")
    private String businessHour;
    @JSONField(name = "shop_payment")
    private String shopPayment;
    @JSONField(name = "introduction")
    private String introduction;
    @JSONField(name = "created_at")
    private long createdAt;
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "collected_count")
    private int collectedCount;
    /**
     * is_collected and has_coupons are ints, not booleans, so fastjson stores whatever number the
     * server sends and the parcel keeps it unchanged.
     */
    @JSONField(name = "is_collected")
    private int isCollected;
    @JSONField(name = "has_coupons")
    private int hasCoupons;
    /**
     * Declared as List, but a parcel fills it back through createStringArrayList, which returns an
     * ArrayList or null.
     */
    @JSONField(name = "header_list")
    private List<String> headerList;
    /**
     * Typed as ArrayList, which matches what createStringArrayList returns, so the constructor
     * needs no cast.
     */
    @JSONField(name = "honors")
    private ArrayList<String> honors;
    @JSONField(name = "video")
    private StoreVideo video;
    @JSONField(name = "gift")
    private StoreGift gift;
    @JSONField(name = "comment_rating")
    private CommentRating commentRating;

    public StoreDetailsInfo() {
    }

    /**
     * Mirrors writeToParcel field by field: seven strings, three doubles, four strings, a long,
     * four ints, two string lists, then three nested objects. Each nested read passes its own
     * class's loader so the Parcel can find that class's CREATOR. A video, gift or commentRating
     * written as null reads back as null.
     */
    protected StoreDetailsInfo(Parcel in) {
        id = in.readString();
        shopName = in.readString();
        picUrl = in.readString();
        icon = in.readString();
        catName = in.readString();
        areaName = in.readString();
        address = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        distance = in.readDouble();
        telphone = in.readString();
        businessHour = in.readString();
        shopPayment = in.readString();
        introduction = in.readString();
        createdAt = in.readLong();
        status = in.readInt();
        collectedCount = in.readInt();
        isCollected = in.readInt();
        hasCoupons = in.readInt();
        // A null list was written as a length of -1 and comes back as null, not as an empty list.
        headerList = in.createStringArrayList();
        honors = in.createStringArrayList();
        video = in.readParcelable(StoreVideo.class.getClassLoader());
        gift = in.readParcelable(StoreGift.class.getClassLoader());
        commentRating = in.readParcelable(CommentRating.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format the constructor depends on. A new field must go
        // in at the same position in both methods.
        dest.writeString(id);
        dest.writeString(shopName);
        dest.writeString(picUrl);
        dest.writeString(icon);
        dest.writeString(catName);
        dest.writeString(areaName);
        dest.writeString(address);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeDouble(distance);
        dest.writeString(telphone);
        dest.writeString(businessHour);
        dest.writeString(shopPayment);
        dest.writeString(introduction);
        dest.writeLong(createdAt);
        dest.writeInt(status);
        dest.writeInt(collectedCount);
        dest.writeInt(isCollected);
        dest.writeInt(hasCoupons);
        dest.writeStringList(headerList);
        dest.writeStringList(honors);
        // flags are passed on so that the nested objects are written under the same write context
        // as this object.
        dest.writeParcelable(video, flags);
        dest.writeParcelable(gift, flags);
        dest.writeParcelable(commentRating, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreDetailsInfo> CREATOR = new Creator<StoreDetailsInfo>() {
        @Override
        public StoreDetailsInfo createFromParcel(Parcel in) {
            return new StoreDetailsInfo(in);
        }

        @Override
        public StoreDetailsInfo[] newArray(int size) {
            return new StoreDetailsInfo[size];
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getBusinessHour() {
        return businessHour;
    }

    public void setBusinessHour(String businessHour) {
        this.businessHour = businessHour;
    }

    public String getShopPayment() {
        return shopPayment;
    }

    public void setShopPayment(String shopPayment) {
        this.shopPayment = shopPayment;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCollectedCount() {
        return collectedCount;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public int getHasCoupons() {
        return hasCoupons;
    }

    public void setHasCoupons(int hasCoupons) {
        this.hasCoupons = hasCoupons;
    }

    public List<String> getHeaderList() {
        return headerList;
    }

    public void setHeaderList(List<String> headerList) {
        this.headerList = headerList;
    }

    public ArrayList<String> getHonors() {
        return honors;
    }

    public void setHonors(ArrayList<String> honors) {
        this.honors = honors;
    }

    public StoreVideo getVideo() {
        return video;
    }

    public void setVideo(StoreVideo video) {
        this.video = video;
    }

    public StoreGift getGift() {
        return gift;
    }

    public void setGift(StoreGift gift) {
        this.gift = gift;
    }

    public CommentRating getCommentRating() {
        return commentRating;
    }

    public void setCommentRating(CommentRating commentRating) {
        this.commentRating = commentRating;
    }
}
