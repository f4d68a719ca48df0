/*
 * Carries three integer values for WeChat, Weibo and QQ, filled from JSON keys of the same names.
 * It moves them between components as a Parcelable by writing three ints and reading them back.
 */
package com.teltefen.mama.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class SocialStatus implements Parcelable {
    @JSONField(name = "wechat") private int wechat;
    @JSONField(name = "weibo") private int weibo;
    @JSONField(name = "qq") private int qq;

    public SocialStatus() {
    }

    protected SocialStatus(Parcel in) {
        // Reads in wechat, weibo, qq order, the same order writeToParcel uses. Since all three are
        // plain ints, a mismatch would silently swap values rather than fail.
        wechat = in.readInt();
        weibo = in.readInt();
        qq = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wechat);
        dest.writeInt(weibo);
        dest.writeInt(qq);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SocialStatus> CREATOR = new Parcelable.Creator<SocialStatus>() {
        @Override
        public SocialStatus createFromParcel(Parcel source) {
            return new SocialStatus(source);
        }

        @Override
        public SocialStatus[] newArray(int size) {
            return new SocialStatus[size];
        }
    };

    public int getWechat() {
        return wechat;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }

    public int getWeibo() {
        return weibo;
    }

    public void setWeibo(int weibo) {
        this.weibo = weibo;
    }

    public int getQq() {
        return qq;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }
}
