/*
 * Holds the StoreCategory list that fastjson reads from the "items" key, with no page record. It
 * parcels that list as a single typed list so it can move between Android components. CREATOR
 * rebuilds it through the protected constructor.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CategoryWrapper implements Parcelable {
    @JSONField(name = "items")
    private List<StoreCategory> mCategoryList;

    public List<StoreCategory> getCategoryList() {
        return mCategoryList;
    }

    public void setCategoryList(List<StoreCategory> categoryList) {
        mCategoryList = categoryList;
    }

    public CategoryWrapper() {
    }

    protected CategoryWrapper(Parcel in) {
        // Each element is rebuilt through StoreCategory.CREATOR. A list written as null comes back
        // as null rather than empty.
        this.mCategoryList = in.createTypedArrayList(StoreCategory.CREATOR);
    }

    public static final Parcelable.Creator<CategoryWrapper> CREATOR = new Parcelable.Creator<CategoryWrapper>() {
        @Override
        public CategoryWrapper createFromParcel(Parcel source) {
            return new CategoryWrapper(source);
        }

        @Override
        public CategoryWrapper[] newArray(int size) {
            return new CategoryWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mCategoryList);
    }
}
