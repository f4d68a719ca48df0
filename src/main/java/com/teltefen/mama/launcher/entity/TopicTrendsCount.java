/*
 * Holds a single topic trends count, parsed by fastjson from the JSON key "number" and passed
 * between Android components as a Parcelable.
 */
package com.teltefen.mama.launcher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 类名称：TopicTrendsCount
 * 类描述：
 *   话题动态数量实体类
 */
public class TopicTrendsCount implements Parcelable {

    /**
     * A response such as {"number":12} sets trendsCount to 12. Without that key the field stays 0.
     */
    @JSONField(name = "number")
    private int trendsCount;

    public TopicTrendsCount() {
    }

    /**
     * Reads the one int that writeToParcel writes. Any new field must be added to both methods in
     * the same position.
     */
    protected TopicTrendsCount(Parcel in) {
        trendsCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trendsCount);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicTrendsCount> CREATOR = new Creator<TopicTrendsCount>() {
        @Override
        public TopicTrendsCount createFromParcel(Parcel in) {
            return new TopicTrendsCount(in);
        }

        @Override
        public TopicTrendsCount[] newArray(int size) {
            return new TopicTrendsCount[size];
        }
    };

    public int getTrendsCount() {
        return trendsCount;
    }

    public void setTrendsCount(int trendsCount) {
        this.trendsCount = trendsCount;
    }
}
