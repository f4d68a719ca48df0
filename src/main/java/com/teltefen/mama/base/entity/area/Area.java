/*
 * A node of an area tree that fastjson fills from the keys named in its annotations and that
 * Android can pass between components in a Parcel; children holds further Area nodes to any depth.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, so a new
 * field must go in at the same place in both.
 */
package com.teltefen.mama.base.entity.area;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One area of the province, city, district and street tree; checked marks the one picked in a list.
 */
public class Area implements Parcelable {

    @JSONField(name = "id")
    private String id;

    @JSONField(name = "name")
    private String name;

    /**
     * May be null when the JSON has no children key; writeTypedList writes a null list as a marker
     * that createTypedArrayList reads back as null rather than as an empty list.
     */
    @JSONField(name = "children")
    private List<Area> children;

    @JSONField(name = "checked")
    private boolean checked;

    public Area() {
    }

    protected Area(Parcel in) {
        id = in.readString();
        name = in.readString();
        // CREATOR rebuilds each child through this same constructor, so nested levels are restored
        // one inside the other.
        children = in.createTypedArrayList(Area.CREATOR);
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(children);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };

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

    public List<Area> getChildren() {
        return children;
    }

    public void setChildren(List<Area> children) {
        this.children = children;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
