/*
 * Holds one reference range for a given sex and month: lower and upper bounds for weight, height
 * and head size, plus an age label. Fields are filled from JSON through the fastjson key on each
 * field, stored in the GROW_RECORD table by GrowRecordDao, and moved between Android components as
 * a Parcelable.
 */
package com.teltefen.mama.baby.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 实体类
 */
@Keep
public class GrowRecord implements Parcelable {

    /**
     * Primary key of the local table; it stays null until GrowRecordDao inserts the row and writes
     * the generated rowid back through setId.
     */
    private Long id;

    @JSONField(name = "sex")
    private int sex;

    /**
     * The JSON key birth_text maps to ageName, a name unrelated to the wire key, so searching a
     * payload for ageName finds nothing.
     */
    @JSONField(name = "birth_text")
    private String ageName;

    @JSONField(name = "month")
    private int month;

    @JSONField(name = "min_weight")
    private float minWeight;

    @JSONField(name = "max_weight")
    private float maxWeight;

    @JSONField(name = "min_height")
    private float minHeight;

    @JSONField(name = "max_height")
    private float maxHeight;

    @JSONField(name = "min_headsize")
    private float minHeadSize;

    @JSONField(name = "max_headsize")
    private float maxHeadSize;

    public GrowRecord() {

    }

    /**
     * Takes values in table column order, and GrowRecordDao.readEntity calls it with cursor
     * columns 0 to 9, so any reordering of these parameters needs the same change there.
     */
    public GrowRecord(Long id, int sex, String ageName, int month,
                      float minWeight, float maxWeight, float minHeight, float maxHeight,
                      float minHeadSize, float maxHeadSize) {
        this.id = id;
        this.sex = sex;
        this.ageName = ageName;
        this.month = month;
        this.minWeight = minWeight;
        this.maxWeight = maxWeight;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.minHeadSize = minHeadSize;
        this.maxHeadSize = maxHeadSize;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. id is neither written nor read,
     * so a record rebuilt from a Parcel has a null id even if the original was stored.
     */
    protected GrowRecord(Parcel in) {
        sex = in.readInt();
        ageName = in.readString();
        month = in.readInt();
        minWeight = in.readFloat();
        maxWeight = in.readFloat();
        minHeight = in.readFloat();
        maxHeight = in.readFloat();
        minHeadSize = in.readFloat();
        maxHeadSize = in.readFloat();
    }

    public static final Parcelable.Creator<GrowRecord> CREATOR = new Parcelable.Creator<GrowRecord>() {
        @Override
        public GrowRecord createFromParcel(Parcel in) {
            return new GrowRecord(in);
        }

        @Override
        public GrowRecord[] newArray(int size) {
            return new GrowRecord[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added, removed or reordered here must change the Parcel constructor the same way,
     * or later values are read from the wrong positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sex);
        dest.writeString(ageName);
        dest.writeInt(month);
        dest.writeFloat(minWeight);
        dest.writeFloat(maxWeight);
        dest.writeFloat(minHeight);
        dest.writeFloat(maxHeight);
        dest.writeFloat(minHeadSize);
        dest.writeFloat(maxHeadSize);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAgeName() {
        return ageName;
    }

    public void setAgeName(String ageName) {
        this.ageName = ageName;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public float getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(float minWeight) {
        this.minWeight = minWeight;
    }

    public float getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(float maxWeight) {
        this.maxWeight = maxWeight;
    }

    public float getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public float getMinHeadSize() {
        return minHeadSize;
    }

    public void setMinHeadSize(float minHeadSize) {
        this.minHeadSize = minHeadSize;
    }

    public float getMaxHeadSize() {
        return maxHeadSize;
    }

    public void setMaxHeadSize(float maxHeadSize) {
        this.maxHeadSize = maxHeadSize;
    }
}
