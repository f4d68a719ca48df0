/*
 * Holds one store coupon parsed by fastjson and parcels it for passing between Android components.
 * Money amounts are ints, start and end times are longs, and isReceived and isPart are int flags.
 * writeToParcel and the Parcel constructor handle all ten fields in the same sequence. The JSON
 * keys shop_id and shop_name land in fields named storeId and storeName.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A coupon that a store hands out: amount and threshold in cents, end time in seconds.
 */
public class StoreCoupon implements Parcelable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "amount")
    private int amount;
    /**
     * Nothing here ties limitAmount to amount, so a coupon whose limitAmount is below its amount
     * parses and parcels unchanged.
     */
    @JSONField(name = "limit_amount")
    private int limitAmount;
    @JSONField(name = "start_time")
    private long startTime;
    @JSONField(name = "end_time")
    private long endTime;
    @JSONField(name = "is_received")
    private int isReceived;
    /**
     * The server's shop_ prefix becomes store here. Renaming the Java field keeps the JSON key
     * working, but changing the annotation's name stops that key from being read into the field.
     */
    @JSONField(name = "shop_id")
    private String storeId;
    @JSONField(name = "shop_name")
    private String storeName;
    @JSONField(name = "is_part")
    private int isPart;

    public StoreCoupon() {
    }

    /**
     * Reads in the exact order writeToParcel writes: two strings, two ints, two longs, an int, two
     * strings and an int. Adding a field to only one of the two methods shifts every later read.
     */
    protected StoreCoupon(Parcel in) {
        id = in.readString();
        name = in.readString();
        amount = in.readInt();
        limitAmount = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        isReceived = in.readInt();
        storeId = in.readString();
        storeName = in.readString();
        isPart = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(amount);
        dest.writeInt(limitAmount);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(isReceived);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeInt(isPart);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreCoupon> CREATOR = new Creator<StoreCoupon>() {
        @Override
        public StoreCoupon createFromParcel(Parcel in) {
            return new StoreCoupon(in);
        }

        @Override
        public StoreCoupon[] newArray(int size) {
            return new StoreCoupon[size];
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(int limitAmount) {
        this.limitAmount = limitAmount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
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

    /** 1 when the coupon holds for part of the store's goods only. */
    public int getIsPart() {
        return isPart;
    }

    public void setIsPart(int isPart) {
        this.isPart = isPart;
    }
}
