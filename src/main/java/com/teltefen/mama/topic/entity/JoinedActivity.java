/*
 * Records one joined activity: an int record id, a join time as a long, the Activity object and
 * the UserInfo it belongs to. It is parsed from JSON by fastjson and passed as a Parcelable. The
 * parcel constructor and writeToParcel use the same four-step order: int, long, then two nested
 * Parcelables.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class JoinedActivity implements Parcelable {
    /**
     * The JSON id key is read into an int here. A non-numeric id would fail to parse into this
     * field.
     */
    @JSONField(name = "id")
    private int recordsId;
    /**
     * created_at is parsed as a long in this class, while HotTopic keeps its created_at as a
     * String.
     */
    @JSONField(name = "created_at")
    private long joinTime;
    @JSONField(name = "activityInfo")
    private Activity activity;
    @JSONField(name = "user_info")
    private UserInfo userInfo;

    public static final Creator<JoinedActivity> CREATOR = new Creator<JoinedActivity>() {
        @Override
        public JoinedActivity createFromParcel(Parcel in) {
            return new JoinedActivity(in);
        }

        @Override
        public JoinedActivity[] newArray(int size) {
            return new JoinedActivity[size];
        }
    };

    public JoinedActivity() {
    }

    /**
     * The order and the read types (readInt, readLong, then two readParcelable calls) mirror
     * writeToParcel. Reading joinTime with readInt would misalign the two objects after it.
     */
    protected JoinedActivity(Parcel in) {
        recordsId = in.readInt();
        joinTime = in.readLong();
        activity = in.readParcelable(Activity.class.getClassLoader());
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public int getRecordsId() {
        return recordsId;
    }

    public void setRecordsId(int recordsId) {
        this.recordsId = recordsId;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Must stay in step with the protected constructor. Nested objects receive the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordsId);
        dest.writeLong(joinTime);
        dest.writeParcelable(activity, flags);
        dest.writeParcelable(userInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
