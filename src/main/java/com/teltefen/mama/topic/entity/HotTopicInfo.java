/*
 * Wraps one followed topic entry: a focus id, the post as a full HotTopic, and the user under
 * focus_user. It can be parsed from JSON through fastjson and passed around as a Parcelable.
 * Parcelling delegates the two nested objects to their own writeToParcel and CREATOR logic.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class HotTopicInfo implements Parcelable {
    @JSONField(name = "focus_id")
    private String focusId;
    /**
     * The object under the postInfo key is parsed as a HotTopic, using that class's own key
     * mappings.
     */
    @JSONField(name = "postInfo")
    private HotTopic topicInfo;
    @JSONField(name = "focus_user")
    private UserInfo userInfo;


    public static final Creator<HotTopicInfo> CREATOR = new Creator<HotTopicInfo>() {
        @Override
        public HotTopicInfo createFromParcel(Parcel in) {
            return new HotTopicInfo(in);
        }

        @Override
        public HotTopicInfo[] newArray(int size) {
            return new HotTopicInfo[size];
        }
    };


    public HotTopicInfo() {
    }

    /**
     * The parcel order is topicInfo, focusId, userInfo, which differs from the order the fields
     * are declared in. Only this order matters, and it must match writeToParcel.
     */
    protected HotTopicInfo(Parcel in) {
        topicInfo = in.readParcelable(HotTopic.class.getClassLoader());
        focusId = in.readString();
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null topicInfo or userInfo is written as null and read back as null by readParcelable.
        dest.writeParcelable(topicInfo, flags);
        dest.writeString(focusId);
        dest.writeParcelable(userInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public HotTopic getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(HotTopic topicInfo) {
        this.topicInfo = topicInfo;
    }

    public String getFocusId() {
        return focusId;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
