/*
 * Holds one node of the area filter tree parsed by fastjson: an id, a name and an optional list of
 * child nodes of the same type. It reaches the category widget through the Category interface.
 * Parceling is recursive: children are written with writeTypedList and rebuilt with this class's
 * own CREATOR.
 */
package com.teltefen.mama.store.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.widget.category.Category;

import java.util.List;

/**
 * A district of the area filter, or a distance option of its "nearby" group.
 */
public class CategoryArea implements Parcelable, Category {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "children")
    private List<CategoryArea> children;

    public CategoryArea() {
    }

    protected CategoryArea(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Reads back null when children was null on write, so leaf areas keep a null list rather
        // than an empty one.
        children = in.createTypedArrayList(CategoryArea.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Each child writes its own id, name and children in turn, so the whole subtree below this
        // node goes into the same parcel.
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryArea> CREATOR = new Creator<CategoryArea>() {
        @Override
        public CategoryArea createFromParcel(Parcel in) {
            return new CategoryArea(in);
        }

        @Override
        public CategoryArea[] newArray(int size) {
            return new CategoryArea[size];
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

    public List<CategoryArea> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryArea> children) {
        this.children = children;
    }
}
