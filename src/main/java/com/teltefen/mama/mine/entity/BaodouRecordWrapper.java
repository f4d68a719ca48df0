/*
 * Pairs one page of BaodouRecord items with its Page metadata, as fastjson parses them from the
 * items and page keys, and carries both through a Parcel. The Parcel constructor reads the list
 * and then the page, the same order writeToParcel writes them.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * 宝豆列表
 */
public class BaodouRecordWrapper implements Parcelable {

    @JSONField(name = "items")
    private List<BaodouRecord> mRecordList;
    @JSONField(name = "page")
    private Page mPage;

    public BaodouRecordWrapper() {
    }

    /**
     * Stores the given list and page references as they are, without copying either.
     */
    public BaodouRecordWrapper(List<BaodouRecord> list, Page page) {
        mRecordList = list;
        mPage = page;
    }

    protected BaodouRecordWrapper(Parcel in) {
        // Each element is rebuilt through BaodouRecord.CREATOR. A list written as null by
        // writeTypedList comes back as null here, so callers of getRecordList should still check
        // for null.
        mRecordList = in.createTypedArrayList(BaodouRecord.CREATOR);
        mPage = in.readParcelable(Page.class.getClassLoader());
    }

    public static final Creator<BaodouRecordWrapper> CREATOR = new Creator<BaodouRecordWrapper>() {
        @Override
        public BaodouRecordWrapper createFromParcel(Parcel in) {
            return new BaodouRecordWrapper(in);
        }

        @Override
        public BaodouRecordWrapper[] newArray(int size) {
            return new BaodouRecordWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mRecordList);
        dest.writeParcelable(mPage, flags);
    }

    public List<BaodouRecord> getRecordList() {
        return mRecordList;
    }

    public void setRecordList(List<BaodouRecord> recordList) {
        mRecordList = recordList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }
}
