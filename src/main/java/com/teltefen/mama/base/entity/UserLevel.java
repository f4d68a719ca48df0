/*
 * Holds a user level as fastjson reads it from JSON under the keys name, icon and max_value, and
 * passes it between components as a Parcelable. In the parcel it is two strings and then an int,
 * written by writeToParcel and read back in that order by the Parcel constructor.
 */
package com.teltefen.mama.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user's level: its name, badge icon and the points at which the next level starts.
 */
public class UserLevel implements Parcelable {

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "icon")
    private String icon;

    /**
     * Stays 0 when max_value is missing from the JSON.
     */
    @JSONField(name = "max_value")
    private int maxValue;

    public UserLevel() {
    }

    /**
     * The int is read last because writeToParcel writes it last; reading it earlier would misread
     * every field.
     */
    protected UserLevel(Parcel in) {
        name = in.readString();
        icon = in.readString();
        maxValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(maxValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserLevel> CREATOR = new Creator<UserLevel>() {
        @Override
        public UserLevel createFromParcel(Parcel in) {
            return new UserLevel(in);
        }

        @Override
        public UserLevel[] newArray(int size) {
            return new UserLevel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}
