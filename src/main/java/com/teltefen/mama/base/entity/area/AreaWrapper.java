/*
 * Wraps the list of Area entries found under the items key of a JSON reply, so the whole list can
 * be parsed and parcelled as one object. Each element is written through writeTypedList and
 * rebuilt with Area.CREATOR, so Area must itself be Parcelable.
 */
package com.teltefen.mama.base.entity.area;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AreaWrapper implements Parcelable {

    @JSONField(name = "items")
    private List<Area> mAreaList;

    protected AreaWrapper(Parcel in) {
        // createTypedArrayList restores what writeTypedList wrote, building each element with
        // Area.CREATOR; a null list written out reads back as null.
        mAreaList = in.createTypedArrayList(Area.CREATOR);
    }

    public AreaWrapper() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mAreaList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AreaWrapper> CREATOR = new Creator<AreaWrapper>() {

        public AreaWrapper createAreaWrapper(Parcel in) {
            return new AreaWrapper(in);
        }

        public AreaWrapper[] newAreaWrapperArray(int size) {
            return new AreaWrapper[size];
        }

        @Override
        public AreaWrapper createFromParcel(Parcel in) {
            return createAreaWrapper(in);
        }

        @Override
        public AreaWrapper[] newArray(int size) {
            return newAreaWrapperArray(size);
        }
    };

    public List<Area> getAreaList() {
        return mAreaList;
    }

    public void setAreaList(List<Area> areaList) {
        mAreaList = areaList;
    }

}
