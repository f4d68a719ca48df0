/*
 * Carries the current baby userId and the articleId of a published growth-axis entry, set through
 * setters, and flattens both into an Android Parcel that CREATOR turns back into an event.
 */
package com.teltefen.mama.baby.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>发布成长轴Event</p>
 */

public class BabyPublishGrowthEvent implements Parcelable {

    /**
     * createFromParcel delegates to the protected constructor; newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<BabyPublishGrowthEvent> CREATOR = new Creator<BabyPublishGrowthEvent>() {
        @Override
        public BabyPublishGrowthEvent createFromParcel(Parcel source) {
            return new BabyPublishGrowthEvent(source);
        }

        @Override
        public BabyPublishGrowthEvent[] newArray(int size) {
            return new BabyPublishGrowthEvent[size];
        }
    };

    /**
     * 当前宝宝 babyUserId
     */
    private String babyUserId;

    /**
     * articleId
     */
    private String articleId;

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

    public BabyPublishGrowthEvent() {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // babyUserId goes first and articleId second; the Parcel constructor reads them in this
        // same order.
        dest.writeString(this.babyUserId);
        dest.writeString(this.articleId);
    }

    protected BabyPublishGrowthEvent(Parcel in) {

        this.babyUserId = in.readString();
        this.articleId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
