/*
 * Holds the id and exp values returned for a post, decoded by fastjson and carried through a
 * Parcel as a string followed by an int.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * The answer to a published post: its id and the experience it earned.
 */
public class PostExp implements Parcelable {

    public static final Creator<PostExp> CREATOR = new Creator<PostExp>() {
        @Override
        public PostExp createFromParcel(Parcel in) {
            return new PostExp(in);
        }

        @Override
        public PostExp[] newArray(int size) {
            return new PostExp[size];
        }
    };

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "exp")
    private int exp;

    public PostExp() {
    }

    protected PostExp(Parcel in) {
        id = in.readString();
        // Must follow the string read to match the write order; if the JSON lacks the exp key, the
        // primitive field keeps Java's default 0.
        exp = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(exp);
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

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }
}
