/*
 * Holds one like, the liking user's id and the name shown for them, as fastjson fills it from the
 * like_user_id and like_user_titles keys, and lets it cross Android component boundaries as a
 * Parcelable.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The like that a like request added or took back.
 */
public class BabyLikeRecordEntity implements Parcelable {

    @JSONField(name = "like_user_id")
    private String likeUserId;
    @JSONField(name = "like_user_titles")
    private String likeUserTitles;

    /**
     * fastjson can build the object through this no-argument constructor and then fill it through
     * the setters.
     */
    public BabyLikeRecordEntity() {
    }

    public String getLikeUserId() {
        return likeUserId;
    }

    public void setLikeUserId(String likeUserId) {
        this.likeUserId = likeUserId;
    }

    public String getLikeUserTitles() {
        return likeUserTitles;
    }

    public void setLikeUserTitles(String likeUserTitles) {
        this.likeUserTitles = likeUserTitles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first and then the titles; the Parcel constructor reads them back in the
        // same order, so a new field must be added at the same place in both.
        dest.writeString(this.likeUserId);
        dest.writeString(this.likeUserTitles);
    }

    protected BabyLikeRecordEntity(Parcel in) {
        this.likeUserId = in.readString();
        this.likeUserTitles = in.readString();
    }

    public static final Creator<BabyLikeRecordEntity> CREATOR = new Creator<BabyLikeRecordEntity>() {
        @Override
        public BabyLikeRecordEntity createFromParcel(Parcel source) {
            return new BabyLikeRecordEntity(source);
        }

        @Override
        public BabyLikeRecordEntity[] newArray(int size) {
            return new BabyLikeRecordEntity[size];
        }
    };
}
