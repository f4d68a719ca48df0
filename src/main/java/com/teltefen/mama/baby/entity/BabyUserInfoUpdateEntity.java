/*
 * Holds a user id and a baby user id, mapped from the user_id and baby_user_id JSON keys, as a
 * Parcelable pair. Both strings are written in the order userId, babyUserId and read back in that
 * order by the Parcel constructor. CREATOR is how Android rebuilds an instance or allocates an
 * array of them.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class BabyUserInfoUpdateEntity implements Parcelable {
    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "baby_user_id")
    private String babyUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public BabyUserInfoUpdateEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.babyUserId);
    }

    /**
     * Must read userId before babyUserId. Both are strings, so swapping the order would not throw
     * but would exchange the two ids.
     */
    protected BabyUserInfoUpdateEntity(Parcel in) {
        this.userId = in.readString();
        this.babyUserId = in.readString();
    }

    public static final Creator<BabyUserInfoUpdateEntity> CREATOR = new Creator<BabyUserInfoUpdateEntity>() {
        @Override
        public BabyUserInfoUpdateEntity createFromParcel(Parcel source) {
            return new BabyUserInfoUpdateEntity(source);
        }

        @Override
        public BabyUserInfoUpdateEntity[] newArray(int size) {
            return new BabyUserInfoUpdateEntity[size];
        }
    };
}
