/*
 * Describes one hourly time slot as read from JSON: its time text, a number, a reserved count and
 * a selection flag. It travels between components as a Parcelable, and the Parcel constructor and
 * writeToParcel move the four fields in the same order.
 */
package com.teltefen.mama.order.card.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ContentHour implements Parcelable {

    public static final Creator<ContentHour> CREATOR = new Creator<ContentHour>() {
        @Override
        public ContentHour createFromParcel(Parcel source) {
            return new ContentHour(source);
        }

        @Override
        public ContentHour[] newArray(int size) {
            return new ContentHour[size];
        }
    };

    public ContentHour() {
    }

    protected ContentHour(Parcel in) {
        time = in.readString();
        number = in.readInt();
        reserveCount = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeInt(this.number);
        dest.writeInt(this.reserveCount);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @JSONField(name = "time")
    private String time;

    @JSONField(name = "number")
    private int number;

    @JSONField(name = "reserve_count")
    private int reserveCount;

    /**
     * Unlike the other fields it has no JSONField annotation, so no JSON key is named for it. It
     * is still written to the parcel with the other fields.
     */
    private boolean isChecked;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

}
