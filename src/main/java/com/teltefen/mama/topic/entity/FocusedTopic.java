/*
 * Pairs a focus id with two Topic objects decoded from topic_info and topic_more_info, and carries
 * all three through a Parcel. The Parcel order is topicInfo, topicMoreInfo, focusId, which differs
 * from the field declaration order, and both Parcel methods must keep it.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class FocusedTopic implements Parcelable {

    public static final Creator<FocusedTopic> CREATOR = new Creator<FocusedTopic>() {
        @Override
        public FocusedTopic createFromParcel(Parcel in) {
            return new FocusedTopic(in);
        }

        @Override
        public FocusedTopic[] newArray(int size) {
            return new FocusedTopic[size];
        }
    };

    @JSONField(name = "topic_info")
    private Topic topicInfo;
    @JSONField(name = "focus_id")
    private String focusId;
    @JSONField(name = "topic_more_info")
    private Topic topicMoreInfo;

    public FocusedTopic() {
    }

    /**
     * Both Topic reads pass Topic's class loader so the nested Parcelable can be resolved; a Topic
     * written as null reads back as null, and since both values are Topic, swapping the two reads
     * would exchange them without any error.
     */
    protected FocusedTopic(Parcel in) {
        topicInfo = in.readParcelable(Topic.class.getClassLoader());
        topicMoreInfo = in.readParcelable(Topic.class.getClassLoader());
        focusId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(topicInfo, flags);
        dest.writeParcelable(topicMoreInfo, flags);
        dest.writeString(focusId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Topic getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(Topic topicInfo) {
        this.topicInfo = topicInfo;
    }

    public String getFocusId() {
        return focusId;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public Topic getTopicMoreInfo() {
        return topicMoreInfo;
    }

    public void setTopicMoreInfo(Topic topicMoreInfo) {
        this.topicMoreInfo = topicMoreInfo;
    }
}
