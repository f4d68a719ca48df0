/*
 * Carries a baby userId and one LatestListEntity record for a record operation, and moves both
 * through an Android Parcel, nesting the record as its own Parcelable.
 */
package com.teltefen.mama.baby.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltefen.mama.baby.entity.BabyMainIndexEntity;

/**
 * <p>记录操作</p>
 */

public class BabyRecordOperateEvent implements Parcelable {

    public static final Creator<BabyRecordOperateEvent> CREATOR = new Creator<BabyRecordOperateEvent>() {
        @Override
        public BabyRecordOperateEvent createFromParcel(Parcel source) {
            return new BabyRecordOperateEvent(source);
        }

        @Override
        public BabyRecordOperateEvent[] newArray(int size) {
            return new BabyRecordOperateEvent[size];
        }
    };

    private String babyUserId;

    private BabyMainIndexEntity.ArticlesEntity.LatestListEntity currentEntity;

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public BabyMainIndexEntity.ArticlesEntity.LatestListEntity getCurrentEntity() {
        return currentEntity;
    }

    public void setCurrentEntity(BabyMainIndexEntity.ArticlesEntity.LatestListEntity currentEntity) {
        this.currentEntity = currentEntity;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.babyUserId);
        // writeParcelable records the object's class name before its contents and passes the flags
        // on, so the record is written by its own writeToParcel; a null record is written as null.
        dest.writeParcelable(this.currentEntity, flags);
    }

    public BabyRecordOperateEvent() {

    }

    protected BabyRecordOperateEvent(Parcel in) {

        this.babyUserId = in.readString();
        // The class loader of LatestListEntity is handed to readParcelable so it can find the
        // class named in the parcel when rebuilding the record.
        this.currentEntity = in.readParcelable(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
