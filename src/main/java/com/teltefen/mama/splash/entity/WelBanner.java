/*
 * Holds one welcome-page banner as a picture URL and a link URL, filled from JSON by fastjson
 * through the pic_url and link_url keys and passed between Android components as a Parcelable. The
 * parcel constructor reads the two strings in the same order that writeToParcel writes them.
 */
package com.teltefen.mama.splash.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 欢迎页数据
 */
public class WelBanner implements Parcelable {

    @JSONField(name = "pic_url")
    private String picUrl;
    @JSONField(name = "link_url")
    private String linkUrl;

    public WelBanner() {
    }

    /**
     * Reads picUrl before linkUrl, matching writeToParcel; swapping the order on either side would
     * exchange the two values.
     */
    protected WelBanner(Parcel in) {
        picUrl = in.readString();
        linkUrl = in.readString();
    }

    public static final Creator<WelBanner> CREATOR = new Creator<WelBanner>() {
        @Override
        public WelBanner createFromParcel(Parcel in) {
            return new WelBanner(in);
        }

        @Override
        public WelBanner[] newArray(int size) {
            return new WelBanner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(linkUrl);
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
