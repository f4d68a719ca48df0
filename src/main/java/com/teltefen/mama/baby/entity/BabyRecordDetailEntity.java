/*
 * Holds one page of timeline records that fastjson fills from the "page" and "data" keys, and
 * carries it between Android components as a Parcelable. writeToParcel writes the page and then
 * the list, and the Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * A page of timeline records (a month, a year, an album or a search).
 */
public class BabyRecordDetailEntity implements Parcelable {

    @JSONField(name = "page")
    private Page page;
    @JSONField(name = "data")
    private List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> data;

    public BabyRecordDetailEntity() {
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> getData() {
        return data;
    }

    public void setData(List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        // A null list is written as a count of -1, which createTypedArrayList turns back into null
        // rather than into an empty list.
        dest.writeTypedList(this.data);
    }

    protected BabyRecordDetailEntity(Parcel in) {
        this.page = in.readParcelable(Page.class.getClassLoader());
        this.data = in.createTypedArrayList(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<BabyRecordDetailEntity> CREATOR = new Creator<BabyRecordDetailEntity>() {
        @Override
        public BabyRecordDetailEntity createFromParcel(Parcel source) {
            return new BabyRecordDetailEntity(source);
        }

        @Override
        public BabyRecordDetailEntity[] newArray(int size) {
            return new BabyRecordDetailEntity[size];
        }
    };
}
