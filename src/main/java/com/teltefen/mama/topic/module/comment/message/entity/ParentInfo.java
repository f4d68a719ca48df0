/*
 * Carries the nickname and text of the comment that a reply answers, filled by fastjson from
 * user_nick and content and parceled as two strings.
 */
package com.teltefen.mama.topic.module.comment.message.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * The comment that a reply answers.
 */
public class ParentInfo implements Parcelable {

    public static final Creator<ParentInfo> CREATOR = new Creator<ParentInfo>() {
        @Override
        public ParentInfo createFromParcel(Parcel in) {
            return new ParentInfo(in);
        }

        @Override
        public ParentInfo[] newArray(int size) {
            return new ParentInfo[size];
        }
    };

    @JSONField(name = "user_nick")
    private String userNick;
    @JSONField(name = "content")
    private String content;

    public ParentInfo() {
    }

    /**
     * Reads nick, then content, the order writeToParcel writes them; swapping either side would
     * put the comment text into the nickname. Null strings come back as null.
     */
    protected ParentInfo(Parcel in) {
        userNick = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userNick);
        dest.writeString(content);
    }

    /**
     * Zero marks that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
