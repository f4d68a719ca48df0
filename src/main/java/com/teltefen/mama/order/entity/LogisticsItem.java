/*
 * Holds one tracking event: the event text, read from "remark", and its time, read from
 * "datetime". It parcels both as strings, text first and time second.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class LogisticsItem implements Parcelable {
    /**
     * 物流节点内容
     */
    @JSONField(name = "remark")
    private String changed;

    /**
     * 变更时间
     */
    @JSONField(name = "datetime")
    private String time;

    public String getChanged() {
        return changed;
    }

    public void setChanged(String changed) {
        this.changed = changed;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Lets fastjson instantiate events while parsing the "list" array of Logistics.
     */
    public LogisticsItem() {

    }


    /**
     * The read order must match writeToParcel. Swapping the two would exchange text and time with
     * no error.
     */
    protected LogisticsItem(Parcel in) {
        changed = in.readString();
        time = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(changed);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Logistics passes this CREATOR to createTypedArrayList to rebuild its event list.
     */
    public static final Creator<LogisticsItem> CREATOR = new Creator<LogisticsItem>() {
        @Override
        public LogisticsItem createFromParcel(Parcel in) {
            return new LogisticsItem(in);
        }

        @Override
        public LogisticsItem[] newArray(int size) {
            return new LogisticsItem[size];
        }
    };
}
