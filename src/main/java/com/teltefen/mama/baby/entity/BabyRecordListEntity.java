/*
 * Holds one page of growth records, filled by fastjson from the "page" and "data" keys and carried
 * as a Parcelable. Each DataEntity keeps a record id, three measures and a write time. Its
 * measures come either from the JSON keys or from readMeasures, which parses an article's
 * comma-separated text. In both classes writeToParcel and the Parcel constructor use the same
 * field order, so a field added to one must be added to the other at the same place.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * A page of growth records.
 */
public class BabyRecordListEntity implements Parcelable {

    @JSONField(name = "page")
    private Page page;
    @JSONField(name = "data")
    private List<DataEntity> data;

    public BabyRecordListEntity() {
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        // Each item is written through its own writeToParcel; a null list becomes a count of -1
        // and reads back as null.
        dest.writeTypedList(this.data);
    }

    protected BabyRecordListEntity(Parcel in) {
        this.page = in.readParcelable(Page.class.getClassLoader());
        this.data = in.createTypedArrayList(DataEntity.CREATOR);
    }

    public static final Creator<BabyRecordListEntity> CREATOR = new Creator<BabyRecordListEntity>() {
        @Override
        public BabyRecordListEntity createFromParcel(Parcel source) {
            return new BabyRecordListEntity(source);
        }

        @Override
        public BabyRecordListEntity[] newArray(int size) {
            return new BabyRecordListEntity[size];
        }
    };

    /**
     * One growth record; an empty measure is 0. writeTime is in seconds.
     */
    public static class DataEntity implements Parcelable {

        @JSONField(name = "auxograph_id")
        private String auxographId;
        /**
         * The measures are boxed, so a record parsed without a key keeps null, while readMeasures
         * sets 0 for a missing part; callers may meet either.
         */
        @JSONField(name = "height")
        private Float height;
        @JSONField(name = "weight")
        private Float weight;
        @JSONField(name = "headsize")
        private Float headsize;
        /**
         * A primitive long, so a record without the key keeps 0.
         */
        @JSONField(name = "write_time")
        private long writeTime;

        public DataEntity() {
        }

        public String getAuxographId() {
            return auxographId;
        }

        public void setAuxographId(String auxographId) {
            this.auxographId = auxographId;
        }

        public Float getHeight() {
            return height;
        }

        public void setHeight(Float height) {
            this.height = height;
        }

        public Float getWeight() {
            return weight;
        }

        public void setWeight(Float weight) {
            this.weight = weight;
        }

        public Float getHeadsize() {
            return headsize;
        }

        public void setHeadsize(Float headsize) {
            this.headsize = headsize;
        }

        public long getWriteTime() {
            return writeTime;
        }

        /**
         * Reads a growth article's plain text: comma-separated height, weight and head size, e.g.
         * "75.5,9.2,45". Parts past the third are ignored, missing or empty ones stay 0, and a part
         * that is not a number makes Float.valueOf throw NumberFormatException.
         */
        public void readMeasures(String plainText) {
            // All three are reset first, so values from an earlier call or from the JSON never
            // survive a shorter text.
            height = 0f;
            weight = 0f;
            headsize = 0f;
            // TextUtils.isEmpty also covers null. String.split drops trailing empty parts, so
            // "75.5,9.2," gives two parts and headsize stays 0, while "75.5,,45" gives three parts
            // with an empty middle one, leaving weight at 0.
            String[] parts = TextUtils.isEmpty(plainText) ? new String[0] : plainText.split(",");
            if (parts.length > 0 && !TextUtils.isEmpty(parts[0])) height = Float.valueOf(parts[0]);
            if (parts.length > 1 && !TextUtils.isEmpty(parts[1])) weight = Float.valueOf(parts[1]);
            if (parts.length > 2 && !TextUtils.isEmpty(parts[2])) headsize = Float.valueOf(parts[2]);
        }

        public void setWriteTime(long writeTime) {
            this.writeTime = writeTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.auxographId);
            // writeValue adds a type tag and accepts null, so a null measure comes back as null
            // from readValue.
            dest.writeValue(this.height);
            dest.writeValue(this.weight);
            dest.writeValue(this.headsize);
            dest.writeLong(this.writeTime);
        }

        protected DataEntity(Parcel in) {
            this.auxographId = in.readString();
            this.height = (Float) in.readValue(Float.class.getClassLoader());
            this.weight = (Float) in.readValue(Float.class.getClassLoader());
            this.headsize = (Float) in.readValue(Float.class.getClassLoader());
            // Reads in exactly the order writeToParcel wrote: id, height, weight, headsize,
            // writeTime.
            this.writeTime = in.readLong();
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
