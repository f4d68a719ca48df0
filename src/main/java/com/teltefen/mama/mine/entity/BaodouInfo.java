/*
 * Holds three point totals that fastjson fills from the JSON keys available_point, freeze_point
 * and expire_point, and that can be passed between Android components as a Parcelable. The Parcel
 * constructor reads the ints in exactly the order writeToParcel writes them.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 宝豆明细
 */
public class BaodouInfo implements Parcelable {

    /**
     * Filled from the JSON key available_point, not from a key named after the field, so renaming
     * the field does not change the mapping.
     */
    @JSONField(name = "available_point")
    private int visibleCount;
    @JSONField(name = "freeze_point")
    private int freezeCount;
    @JSONField(name = "expire_point")
    private int expireCount;

    public BaodouInfo() {
    }

    /**
     * Reads visible, then freeze, then expire. Reordering here or in writeToParcel without
     * changing the other would swap values silently, since all three are ints.
     */
    protected BaodouInfo(Parcel in) {
        visibleCount = in.readInt();
        freezeCount = in.readInt();
        expireCount = in.readInt();
    }

    public static final Creator<BaodouInfo> CREATOR = new Creator<BaodouInfo>() {
        @Override
        public BaodouInfo createFromParcel(Parcel in) {
            return new BaodouInfo(in);
        }

        @Override
        public BaodouInfo[] newArray(int size) {
            return new BaodouInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(visibleCount);
        dest.writeInt(freezeCount);
        dest.writeInt(expireCount);
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public int getFreezeCount() {
        return freezeCount;
    }

    public void setFreezeCount(int freezeCount) {
        this.freezeCount = freezeCount;
    }

    public int getExpireCount() {
        return expireCount;
    }

    public void setExpireCount(int expireCount) {
        this.expireCount = expireCount;
    }
}
