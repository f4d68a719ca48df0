/*
 * Holds one node of a category tree parsed by fastjson, where each node may list child nodes of
 * the same type. It also holds a checked flag that the category widget reaches through the
 * Category interface. Parceling walks the tree recursively: writeToParcel writes a node's fields
 * and then its children through writeTypedList, and the constructor rebuilds them through
 * createTypedArrayList with this class's own CREATOR. Write order and read order must stay in
 * step.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.widget.category.Category;

import java.util.List;

/**
 * A store category, with its children for the two-level filter.
 */
public class StoreCategory implements Parcelable, Category {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "parent_id")
    private String parentId;
    @JSONField(name = "is_parent")
    private int isParent;
    @JSONField(name = "children")
    private List<StoreCategory> children;
    /**
     * Unlike the other fields, this one has no JSONField annotation, yet it still travels through
     * the parcel, so its value survives being passed between components.
     */
    private boolean checked;

    public StoreCategory() {
    }

    protected StoreCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
        parentId = in.readString();
        isParent = in.readInt();
        // A null children list is written as a length of -1 and read back as null, so leaf nodes
        // keep null rather than an empty list.
        children = in.createTypedArrayList(StoreCategory.CREATOR);
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(parentId);
        dest.writeInt(isParent);
        dest.writeTypedList(children);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreCategory> CREATOR = new Creator<StoreCategory>() {
        @Override
        public StoreCategory createFromParcel(Parcel in) {
            return new StoreCategory(in);
        }

        @Override
        public StoreCategory[] newArray(int size) {
            return new StoreCategory[size];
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    public List<StoreCategory> getChildren() {
        return children;
    }

    public void setChildren(List<StoreCategory> children) {
        this.children = children;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
