/*
 * Holds the baby userId, articleId and auxographId for a delete-growth event, filled through
 * setters after the no-arg constructor, and flattens them into an Android Parcel so they can be
 * rebuilt through CREATOR.
 */
package com.teltefen.mama.baby.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>删除成长轴</p>
 */

public class BabyDeleteGrowthEvent implements Parcelable {

    /**
     * Rebuilds an event by passing the parcel to the protected constructor; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<BabyDeleteGrowthEvent> CREATOR = new Creator<BabyDeleteGrowthEvent>() {
        @Override
        public BabyDeleteGrowthEvent createFromParcel(Parcel source) {
            return new BabyDeleteGrowthEvent(source);
        }

        @Override
        public BabyDeleteGrowthEvent[] newArray(int size) {
            return new BabyDeleteGrowthEvent[size];
        }
    };

    /**
     * 当前宝宝 Id
     */
    private String babyUserId;
    /**
     * articleId
     */
    private String articleId;
    /**
     * auxographId
     */
    private String auxographId;

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getAuxographId() {
        return auxographId;
    }

    public void setAuxographId(String auxographId) {
        this.auxographId = auxographId;
    }

    public BabyDeleteGrowthEvent() {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Strings are written as babyUserId, articleId, auxographId; swapping any two here without
        // the same change in the reader would silently put each value in the wrong field.
        dest.writeString(this.babyUserId);
        dest.writeString(this.articleId);
        dest.writeString(this.auxographId);
    }

    protected BabyDeleteGrowthEvent(Parcel in) {

        this.babyUserId = in.readString();
        this.articleId = in.readString();
        this.auxographId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
