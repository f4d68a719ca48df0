/*
 * Pairs a server tag id and name with a local checked flag and carries all three through a Parcel,
 * so the selection is kept when a tag is handed between components.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A tag that a post can carry; checked while it is selected.
 */
public class Tag implements Parcelable {

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    /**
     * It has no JSON key annotation, and the default constructor leaves it false.
     */
    private boolean checked;

    public Tag() {
    }

    protected Tag(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only writes 1 or 0.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (checked ? 1 : 0));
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
