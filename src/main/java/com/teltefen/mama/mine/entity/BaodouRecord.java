/*
 * Holds one points record: its type, both point amounts, a memo and a creation time. fastjson
 * parses it from the annotated keys, and it moves between components as a Parcelable.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One points (baodou) record: type 10 adds inPoint, type 20 takes outPoint away.
 */
public class BaodouRecord implements Parcelable {

    /**
     * Nothing here checks type against the amounts. Both inPoint and outPoint are stored and
     * parceled whatever the type, so for a type 20 record with outPoint 50, the class comment's
     * rule reads 50 taken away, whatever inPoint holds.
     */
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "in_point")
    private int inPoint;
    @JSONField(name = "out_point")
    private int outPoint;
    @JSONField(name = "memo")
    private String memo;
    @JSONField(name = "created_at")
    private long createdAt;

    public BaodouRecord() {
    }

    /**
     * Reads three ints, a string and a long in writeToParcel's order. The three ints carry no
     * markers, so swapping two of them would mix up type and amounts without any error.
     */
    protected BaodouRecord(Parcel in) {
        type = in.readInt();
        inPoint = in.readInt();
        outPoint = in.readInt();
        memo = in.readString();
        createdAt = in.readLong();
    }

    public static final Creator<BaodouRecord> CREATOR = new Creator<BaodouRecord>() {
        @Override
        public BaodouRecord createFromParcel(Parcel in) {
            return new BaodouRecord(in);
        }

        @Override
        public BaodouRecord[] newArray(int size) {
            return new BaodouRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(inPoint);
        dest.writeInt(outPoint);
        dest.writeString(memo);
        dest.writeLong(createdAt);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInPoint() {
        return inPoint;
    }

    public void setInPoint(int inPoint) {
        this.inPoint = inPoint;
    }

    public int getOutPoint() {
        return outPoint;
    }

    public void setOutPoint(int outPoint) {
        this.outPoint = outPoint;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
