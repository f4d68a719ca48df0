package com.teltefen.mama.qrcode.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What the server reads from a scanned code: a command (item, shop, topic, post, activity, url or
 * another) and its content (an id or an address, or the raw text of a code it does not know).
 */
public class QrCode implements Parcelable {
    @JSONField(name = "cmd")
    private String cmd;
    @JSONField(name = "content")
    private String content;

    public QrCode() {
    }

    protected QrCode(Parcel in) {
        cmd = in.readString();
        content = in.readString();
    }

    public static final Creator<QrCode> CREATOR = new Creator<QrCode>() {
        @Override
        public QrCode createFromParcel(Parcel in) {
            return new QrCode(in);
        }

        @Override
        public QrCode[] newArray(int size) {
            return new QrCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cmd);
        dest.writeString(content);
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
