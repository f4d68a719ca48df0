/*
 * Holds a reply's text and creation time, filled from the JSON keys content and created_at, and
 * copies both through a Parcel.
 */
package com.teltefen.mama.mine.comment.card.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Reply implements Parcelable {

    /**
     * A raw Creator whose overrides forward to typed helpers that call the Parcel constructor or
     * allocate an array.
     */
    public static final Creator<Reply> CREATOR = new Creator() {
        public Reply createReply(Parcel in) {
            return new Reply(in);
        }

        public Reply[] newReplyArray(int size) {
            return new Reply[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return createReply(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return newReplyArray(i);
        }
    };

    @JSONField(name = "content")
    private String content;

    @JSONField(name = "created_at")
    private long createdAt;

    /**
     * Reads the string and then the long, the order writeToParcel writes them; both methods must
     * change together.
     */
    protected Reply(Parcel in) {
        content = in.readString();
        createdAt = in.readLong();
    }

    public Reply() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeLong(createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
