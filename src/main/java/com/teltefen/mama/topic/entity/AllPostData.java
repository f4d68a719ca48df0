/*
 * Wraps one page of topic listings from JSON: a main item list, a second list under digest_list,
 * and paging data in Page, all passable between Android components as a Parcelable. The Parcel
 * constructor reads the two lists and then Page in the same order writeToParcel writes them, which
 * differs from the field declaration order.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class AllPostData implements Parcelable {

    public static final Creator<AllPostData> CREATOR = new Creator<AllPostData>() {
        @Override
        public AllPostData createFromParcel(Parcel in) {
            return new AllPostData(in);
        }

        @Override
        public AllPostData[] newArray(int size) {
            return new AllPostData[size];
        }
    };

    @JSONField(name = "items")
    private List<HotTopic> itemList;

    @JSONField(name = "page")
    private Page page;

    @JSONField(name = "digest_list")
    private List<HotTopic> bestItems;

    public AllPostData() {
    }

    /**
     * createTypedArrayList rebuilds each HotTopic through HotTopic.CREATOR; a list written as null
     * comes back null rather than empty.
     */
    protected AllPostData(Parcel in) {
        itemList = in.createTypedArrayList(HotTopic.CREATOR);
        bestItems = in.createTypedArrayList(HotTopic.CREATOR);
        page = in.readParcelable(Page.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(itemList);
        dest.writeTypedList(bestItems);
        dest.writeParcelable(page, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<HotTopic> getItemList() {
        return itemList;
    }

    public void setItemList(List<HotTopic> itemList) {
        this.itemList = itemList;
    }

    public List<HotTopic> getBestItems() {
        return bestItems;
    }

    public void setBestItems(List<HotTopic> bestItems) {
        this.bestItems = bestItems;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
