/*
 * Holds one baby timeline stage parsed by fastjson: an int id, a name, start and end values, a
 * status and a timelineShow code, plus a local isShow flag. It parcels all seven fields for
 * passing between Android components. The static CREATOR builds instances through the Parcel
 * constructor, which reads the fields in the order writeToParcel writes them.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A stage of the baby timeline (week, month or year range) whose posts the discover tab lists.
 */
public class BabyTimeline implements Parcelable {

    /**
     * The Parcelable framework looks this object up by name, so it must stay public, static, final
     * and called CREATOR wherever it sits in the class.
     */
    public static final Creator<BabyTimeline> CREATOR = new Creator<BabyTimeline>() {
        @Override
        public BabyTimeline createFromParcel(Parcel in) {
            return new BabyTimeline(in);
        }

        @Override
        public BabyTimeline[] newArray(int size) {
            return new BabyTimeline[size];
        }
    };

    @JSONField(name = "id")
    private int id;
    @JSONField(name = "name")
    private String name;
    /**
     * startTime and endTime are plain ints, and this class never checks that startTime is at most
     * endTime.
     */
    @JSONField(name = "start_time")
    private int startTime;
    @JSONField(name = "end_time")
    private int endTime;
    @JSONField(name = "status")
    private int status;
    /** 0 no range, 1 weeks, 2 months, 3 years. */
    @JSONField(name = "timeline_show")
    private int timelineShow;
    /** Set on the highlighted stage only. */
    private boolean isShow;

    public BabyTimeline() {
    }

    /**
     * The id is an int here, unlike the String ids of the store entities, so readInt must stay
     * paired with writeInt.
     */
    protected BabyTimeline(Parcel in) {
        id = in.readInt();
        name = in.readString();
        startTime = in.readInt();
        endTime = in.readInt();
        status = in.readInt();
        timelineShow = in.readInt();
        // isShow travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads as
        // true.
        isShow = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(startTime);
        dest.writeInt(endTime);
        dest.writeInt(status);
        dest.writeInt(timelineShow);
        dest.writeByte((byte) (isShow ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTimelineShow() {
        return timelineShow;
    }

    public void setTimelineShow(int timelineShow) {
        this.timelineShow = timelineShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
