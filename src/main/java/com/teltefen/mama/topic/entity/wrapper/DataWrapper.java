/*
 * Holds one page of a JSON list response: fastjson fills itemList from the "items" key and page
 * from the "page" key. Subclasses fix the element type, so a concrete class can be named when
 * parsing. Only the Page part travels through a Parcel.
 */
package com.teltefen.mama.topic.entity.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class DataWrapper<Data> implements Parcelable {
    @JSONField(name = "items")
    private List<Data> itemList;

    @JSONField(name = "page")
    private Page page;

    public DataWrapper() {
    }

    /**
     * Reads back only page, in the order writeToParcel wrote it, so itemList is null on an object
     * rebuilt from a Parcel.
     */
    protected DataWrapper(Parcel in) {
        page = in.readParcelable(Page.class.getClassLoader());
    }

    public List<Data> getItemList() {
        return itemList;
    }

    public void setItemList(List<Data> itemList) {
        this.itemList = itemList;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay in step with the Parcel constructor: any field added here has to be read
        // there in the same order.
        dest.writeParcelable(page, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always builds a plain DataWrapper, even when a subclass was written.
     */
    public static final Creator<DataWrapper> CREATOR = new Creator<DataWrapper>() {
        @Override
        public DataWrapper createFromParcel(Parcel in) {
            return new DataWrapper(in);
        }

        @Override
        public DataWrapper[] newArray(int size) {
            return new DataWrapper[size];
        }
    };
}
