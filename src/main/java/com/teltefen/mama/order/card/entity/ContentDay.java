/*
 * Carries one bookable day and its hour slots from the server's JSON into the app and between
 * screens. fastjson fills the day's strings and the schedule list. The checked flag is also
 * written into the Parcel, so a day's selection is kept when the day is passed to another screen.
 */
package com.teltefen.mama.order.card.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A day on which an item can be booked: year, date (MM-dd) and weekday, its hours, and whether
 * the user picked it (not from JSON).
 */
public class ContentDay implements Parcelable {
    @JSONField(name = "year")
    private String year;
    @JSONField(name = "date")
    private String date;
    @JSONField(name = "week")
    private String week;
    @JSONField(name = "schedule")
    private List<ContentHour> schedule;
    /**
     * Has no JSONField key and starts false on a new object.
     */
    private boolean checked;

    public ContentDay() {
    }

    /**
     * Reads in the same order writeToParcel writes: three strings, the typed list, then the flag
     * byte.
     */
    protected ContentDay(Parcel in) {
        year = in.readString();
        date = in.readString();
        week = in.readString();
        // Rebuilds each hour through ContentHour.CREATOR; a list written as null comes back as
        // null, not as an empty list.
        schedule = in.createTypedArrayList(ContentHour.CREATOR);
        checked = in.readByte() != 0;
    }

    public static final Creator<ContentDay> CREATOR = new Creator<ContentDay>() {
        @Override
        public ContentDay createFromParcel(Parcel in) {
            return new ContentDay(in);
        }

        @Override
        public ContentDay[] newArray(int size) {
            return new ContentDay[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(year);
        dest.writeString(date);
        dest.writeString(week);
        dest.writeTypedList(schedule);
        // The flag goes as one byte, 1 or 0, and the constructor reads any non-zero byte as true.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<ContentHour> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<ContentHour> schedule) {
        this.schedule = schedule;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
