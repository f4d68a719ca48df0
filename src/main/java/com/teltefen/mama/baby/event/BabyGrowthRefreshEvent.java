/*
 * Carries a list of growth-axis records and a load-more flag, and moves them through an Android
 * Parcel; the list elements travel using their own DataEntity CREATOR.
 */
package com.teltefen.mama.baby.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltefen.mama.baby.entity.BabyRecordListEntity;

import java.util.List;

/**
 * <p>刷新成长轴</p>
 */

public class BabyGrowthRefreshEvent implements Parcelable {

    public static final Creator<BabyGrowthRefreshEvent> CREATOR = new Creator<BabyGrowthRefreshEvent>() {
        @Override
        public BabyGrowthRefreshEvent createFromParcel(Parcel source) {
            return new BabyGrowthRefreshEvent(source);
        }

        @Override
        public BabyGrowthRefreshEvent[] newArray(int size) {
            return new BabyGrowthRefreshEvent[size];
        }
    };

    private List<BabyRecordListEntity.DataEntity> growthList;

    private boolean isLoadMore;

    public List<BabyRecordListEntity.DataEntity> getGrowthList() {
        return growthList;
    }

    public void setGrowthList(List<BabyRecordListEntity.DataEntity> growthList) {
        this.growthList = growthList;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(this.growthList);
        // The flag goes out as one byte, true as 1 and false as 0; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isLoadMore ? (byte) 1 : (byte) 0);
    }

    public BabyGrowthRefreshEvent() {

    }

    protected BabyGrowthRefreshEvent(Parcel in) {

        // The list is read before the flag byte because it was written first; createTypedArrayList
        // builds a new ArrayList of DataEntity, and a null list written by writeTypedList comes
        // back as null.
        this.growthList = in.createTypedArrayList(BabyRecordListEntity.DataEntity.CREATOR);
        this.isLoadMore = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
