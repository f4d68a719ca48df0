/*
 * Holds one node of a category tree: an id, a name and nested child nodes, parsed by fastjson from
 * the annotated keys and passed between components as a Parcelable. Its getChildren answers for
 * the Category interface, which declares that method, so the tree can be used wherever a Category
 * is expected.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.widget.category.Category;

import java.util.List;

/**
 * A category of a store's goods, with the categories under it.
 */
public class GoodsCategory implements Parcelable, Category {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "children")
    private List<GoodsCategory> children;

    public GoodsCategory() {
    }

    protected GoodsCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
        // createTypedArrayList rebuilds each child through CREATOR, which runs this constructor
        // again, so the whole subtree comes back at any depth. A null children list written by
        // writeTypedList comes back null, and an empty one comes back empty.
        children = in.createTypedArrayList(GoodsCategory.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsCategory> CREATOR = new Creator<GoodsCategory>() {
        @Override
        public GoodsCategory createFromParcel(Parcel in) {
            return new GoodsCategory(in);
        }

        @Override
        public GoodsCategory[] newArray(int size) {
            return new GoodsCategory[size];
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

    public List<GoodsCategory> getChildren() {
        return children;
    }

    public void setChildren(List<GoodsCategory> children) {
        this.children = children;
    }
}
