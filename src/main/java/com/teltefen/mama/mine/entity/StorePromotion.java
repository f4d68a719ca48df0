/*
 * Carries one store promotion from the server's JSON into the app and between screens. fastjson
 * fills the seven fields by their JSONField keys. The Parcel constructor and writeToParcel move
 * them in one fixed order, and CREATOR rebuilds the object from a Parcel through that constructor.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A store's promotion that the user left a phone number for: its store, what it offers, from when to when, and the number to call.
 */
public class StorePromotion implements Parcelable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "shop_id")
    private String storeId;
    @JSONField(name = "shop_name")
    private String storeName;
    /**
     * Filled from a JSON array of strings; it stays null when the key is absent, since the field
     * has no initial value.
     */
    @JSONField(name = "content")
    private List<String> contentList;
    @JSONField(name = "start_date")
    private long startDate;
    @JSONField(name = "end_date")
    private long endDate;
    @JSONField(name = "mobile")
    private String mobile;

    public StorePromotion() {
    }

    /**
     * Reads in the order writeToParcel writes: three strings, the string list, the two longs, then
     * the mobile string. createStringArrayList gives back an ArrayList, or null if null was
     * written, whatever List type was set before parceling.
     */
    protected StorePromotion(Parcel in) {
        id = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        contentList = in.createStringArrayList();
        startDate = in.readLong();
        endDate = in.readLong();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(storeId);
        dest.writeString(storeName);
        // writeStringList writes the size and then each string; a null list is written as -1, so
        // the reader gets null back rather than an empty list.
        dest.writeStringList(contentList);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StorePromotion> CREATOR = new Creator<StorePromotion>() {
        @Override
        public StorePromotion createFromParcel(Parcel in) {
            return new StorePromotion(in);
        }

        @Override
        public StorePromotion[] newArray(int size) {
            return new StorePromotion[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
