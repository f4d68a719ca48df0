/*
 * Holds one sort choice, a display name and the int the request sends, passed between components
 * as a Parcelable and presented as a leaf of the Category interface. Its parcel constructor reads
 * the name, then the value, in the order writeToParcel writes them.
 */
package com.teltefen.mama.launcher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltefen.mama.widget.category.Category;

import java.util.List;

/**
 * An order of the store list: its name and the value the request sends.
 */
public class SortOption implements Parcelable, Category {

    private String name;
    private int value;

    public SortOption() {
    }

    protected SortOption(Parcel in) {
        name = in.readString();
        value = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SortOption> CREATOR = new Creator<SortOption>() {
        @Override
        public SortOption createFromParcel(Parcel in) {
            return new SortOption(in);
        }

        @Override
        public SortOption[] newArray(int size) {
            return new SortOption[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /** An order has no sub-orders. */
    @Override
    public List<SortOption> getChildren() {
        // Returns null rather than an empty list. Code that walks Category children must stop at
        // null here, just as it must for a GoodsCategory whose children were absent.
        return null;
    }
}
