/*
 * Holds a category id and name decoded from JSON, plus a clientSelected flag that no @JSONField
 * annotation maps, and passes all three through a Parcel in the same order for both directions.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Category implements Parcelable {

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @JSONField(name = "id")
    private String categoryId;
    @JSONField(name = "name")
    private String categoryName;

    private boolean clientSelected;

    public Category() {
    }

    protected Category(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
        // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        clientSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeByte((byte) (clientSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Selection state kept next to the decoded data; because it is parcelled, it survives a Parcel
     * round trip.
     */
    public boolean isClientSelected() {
        return clientSelected;
    }

    public void setClientSelected(boolean clientSelected) {
        this.clientSelected = clientSelected;
    }
}
