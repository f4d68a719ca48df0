/*
 * Holds one page of store reports as read from JSON, with fastjson filling the page data from
 * "page" and the list from "items". It is also Parcelable, so the whole result can travel in a
 * Bundle or Intent. The parcel constructor must read the fields in the same order that
 * writeToParcel writes them: the page first, then the typed list.
 */
package com.teltefen.mama.store.report.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class StoreReportWrapper implements Parcelable {

    public static final Creator<StoreReportWrapper> CREATOR
            = new Creator<StoreReportWrapper>() {

        @Override
        public StoreReportWrapper createFromParcel(Parcel in) {
            return new StoreReportWrapper(in);
        }

        @Override
        public StoreReportWrapper[] newArray(int size) {
            return new StoreReportWrapper[size];
        }
    };

    @JSONField(name = "page")
    private Page mPage;
    @JSONField(name = "items")
    private List<StoreReport> mReportList;

    public StoreReportWrapper() {
    }

    /**
     * Swapping the two reads, or adding a field on only one side, would misread the parcel for
     * every field after the change.
     */
    protected StoreReportWrapper(Parcel in) {
        mPage = in.readParcelable(Page.class.getClassLoader());
        // writeTypedList records a null list as a marker, and createTypedArrayList turns that
        // marker back into null rather than an empty list.
        mReportList = in.createTypedArrayList(StoreReport.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPage, flags);
        dest.writeTypedList(mReportList);
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }

    public List<StoreReport> getReportList() {
        return mReportList;
    }

    public void setReportList(List<StoreReport> reportList) {
        mReportList = reportList;
    }
}
