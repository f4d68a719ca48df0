/*
 * Summarises a medal collection: a total count, a count taken from light_count, and the list of
 * MedalItem entries. fastjson fills it from JSON, and the Parcelable methods move it between
 * Android components. The list is parcelled as a typed list through MedalItem.CREATOR.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Medal implements Parcelable {
    @JSONField(name = "total_count")
    private int totalCount;
    @JSONField(name = "light_count")
    private int lightCount;
    /**
     * fastjson builds a MedalItem for each element of the JSON list array.
     */
    @JSONField(name = "list")
    private List<MedalItem> medalList;

    public static final Creator<Medal> CREATOR = new Creator<Medal>() {
        @Override
        public Medal createFromParcel(Parcel in) {
            return new Medal(in);
        }

        @Override
        public Medal[] newArray(int size) {
            return new Medal[size];
        }
    };

    public Medal() {
    }

    /**
     * Reads the two ints and then the typed list, in the order writeToParcel writes them.
     */
    protected Medal(Parcel in) {
        totalCount = in.readInt();
        lightCount = in.readInt();
        // createTypedArrayList runs MedalItem.CREATOR for each element without reading class
        // names, so each element written must be a MedalItem. A null list that was written comes
        // back as null.
        medalList = in.createTypedArrayList(MedalItem.CREATOR);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<MedalItem> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<MedalItem> medalList) {
        this.medalList = medalList;
    }

    public int getLightCount() {
        return lightCount;
    }

    public void setLightCount(int lightCount) {
        this.lightCount = lightCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalCount);
        dest.writeInt(lightCount);
        // writeTypedList writes the size and then each item's fields. A null list is written as a
        // marker that reads back as null.
        dest.writeTypedList(medalList);
    }
}
