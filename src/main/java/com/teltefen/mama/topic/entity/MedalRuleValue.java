/*
 * Holds one entry of a medal rule's value list: a topic title, a topic id, a value int and a count
 * int, all mapped from JSON keys. It is parcelled as two strings followed by two ints, and the
 * protected constructor reads them back in that same order. MedalRule creates instances of it
 * through CREATOR when rebuilding its typed list.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class MedalRuleValue implements Parcelable {
    /**
     * topic_title and topic_id stay as strings. value and count must be JSON numbers so they parse
     * into the int fields.
     */
    @JSONField(name = "topic_title")
    private String topicTitle;
    @JSONField(name = "topic_id")
    private String topicId;
    @JSONField(name = "value")
    private int value;
    @JSONField(name = "count")
    private int count;

    public static final Creator<MedalRuleValue> CREATOR = new Creator<MedalRuleValue>() {
        @Override
        public MedalRuleValue createFromParcel(Parcel in) {
            return new MedalRuleValue(in);
        }

        @Override
        public MedalRuleValue[] newArray(int size) {
            return new MedalRuleValue[size];
        }
    };

    public MedalRuleValue() {
    }

    /**
     * Two readString calls and then two readInt calls, matching writeToParcel. Swapping value and
     * count on one side only would give each the other's number, for example value=3 with count=5
     * reading back as value=5 with count=3.
     */
    protected MedalRuleValue(Parcel in) {
        topicTitle = in.readString();
        topicId = in.readString();
        value = in.readInt();
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written with no name or type tag. The constructor relies only on this position
     * and type sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicTitle);
        dest.writeString(topicId);
        dest.writeInt(value);
        dest.writeInt(count);
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
