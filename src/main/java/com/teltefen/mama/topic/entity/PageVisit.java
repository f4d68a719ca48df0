/*
 * Wraps a single id, mapped by fastjson from the id key, so it can be passed through a Parcel as
 * one string.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * The record of one page visit.
 */
public class PageVisit implements Parcelable {

    public static final Creator<PageVisit> CREATOR = new Creator<PageVisit>() {
        @Override
        public PageVisit createFromParcel(Parcel in) {
            return new PageVisit(in);
        }

        @Override
        public PageVisit[] newArray(int size) {
            return new PageVisit[size];
        }
    };

    @JSONField(name = "id")
    private String id;

    public PageVisit() {
    }

    protected PageVisit(Parcel in) {
        // The only value in the parcel; a null id written by writeString reads back as null.
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
