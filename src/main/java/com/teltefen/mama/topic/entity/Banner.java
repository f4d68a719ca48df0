/*
 * Carries a picture URL and a link URL, filled by fastjson from the pic_url and link_url keys and
 * passed through a Parcel. The protected constructor reads the two strings in the same order
 * writeToParcel writes them, so swapping either side would swap the two URLs.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A banner picture and the page it links to.
 */
public class Banner implements Parcelable {

    /**
     * Android finds this public static field by name when it rebuilds Banner objects and typed
     * arrays from a parcel.
     */
    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @JSONField(name = "pic_url")
    private String picUrl;
    @JSONField(name = "link_url")
    private String linkUrl;

    public Banner() {
    }

    protected Banner(Parcel in) {
        picUrl = in.readString();
        linkUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(linkUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
