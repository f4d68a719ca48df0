/*
 * Holds a store offer mapped by fastjson from snake_case keys: a gift name and id, a decrease
 * amount, a discount rate, the is_gift, is_mjj and is_mjz values, and the mjj and mjz amounts. Its
 * nine fields are parceled one by one, so writeToParcel and the protected constructor, reached
 * through CREATOR, must list them in the same order.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class StoreGift implements Parcelable {
    @JSONField(name = "decrease_amount")
    private int decreaseAmount;

    @JSONField(name = "discount_rate")
    private int discountRate;

    @JSONField(name = "gift_name")
    private String giftName;

    @JSONField(name = "id")
    private String id;

    /**
     * The is_ values are kept as ints rather than booleans. Whatever number the JSON carries is
     * stored and parceled unchanged, and callers decide how to test it.
     */
    @JSONField(name = "is_gift")
    private int isGift;

    @JSONField(name = "is_mjj")
    private int isMjj;

    @JSONField(name = "is_mjz")
    private int isMjz;

    @JSONField(name = "mjj_amount")
    private int mjjAmount;

    @JSONField(name = "mjz_amount")
    private int mjzAmount;

    public StoreGift() {
    }

    protected StoreGift(Parcel in) {
        // The order is int, int, string, string, then five ints, mirroring writeToParcel. Seven of
        // the nine fields are ints, so a one-sided reorder among them would not fail. It would put
        // values into neighbouring fields instead, for example mjjAmount landing in isMjz.
        this.decreaseAmount = in.readInt();
        this.discountRate = in.readInt();
        this.giftName = in.readString();
        this.id = in.readString();
        this.isGift = in.readInt();
        this.isMjj = in.readInt();
        this.isMjz = in.readInt();
        this.mjjAmount = in.readInt();
        this.mjzAmount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.decreaseAmount);
        dest.writeInt(this.discountRate);
        // giftName and id may be null. writeString records the null, and the constructor reads
        // null back.
        dest.writeString(this.giftName);
        dest.writeString(this.id);
        dest.writeInt(this.isGift);
        dest.writeInt(this.isMjj);
        dest.writeInt(this.isMjz);
        dest.writeInt(this.mjjAmount);
        dest.writeInt(this.mjzAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreGift> CREATOR = new Creator<StoreGift>() {
        @Override
        public StoreGift createFromParcel(Parcel source) {
            return new StoreGift(source);
        }

        @Override
        public StoreGift[] newArray(int size) {
            return new StoreGift[size];
        }
    };

    public int getDecreaseAmount() {
        return decreaseAmount;
    }

    public void setDecreaseAmount(int decreaseAmount) {
        this.decreaseAmount = decreaseAmount;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getIsMjj() {
        return isMjj;
    }

    public void setIsMjj(int isMjj) {
        this.isMjj = isMjj;
    }

    public int getIsMjz() {
        return isMjz;
    }

    public void setIsMjz(int isMjz) {
        this.isMjz = isMjz;
    }

    public int getMjjAmount() {
        return mjjAmount;
    }

    public void setMjjAmount(int mjjAmount) {
        this.mjjAmount = mjjAmount;
    }

    public int getMjzAmount() {
        return mjzAmount;
    }

    public void setMjzAmount(int mjzAmount) {
        this.mjzAmount = mjzAmount;
    }
}
