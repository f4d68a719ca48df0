/*
 * Carries the baby userId, the articleId and an int completion state for a vaccine save, set
 * through setters, and flattens them into an Android Parcel that CREATOR turns back into an event.
 */
package com.teltefen.mama.baby.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>操作疫苗 Event</p>
 */

public class BabySaveVaccineEvent implements Parcelable {

    public static final Creator<BabySaveVaccineEvent> CREATOR = new Creator<BabySaveVaccineEvent>() {
        @Override
        public BabySaveVaccineEvent createFromParcel(Parcel source) {
            return new BabySaveVaccineEvent(source);
        }

        @Override
        public BabySaveVaccineEvent[] newArray(int size) {
            return new BabySaveVaccineEvent[size];
        }
    };
    /**
     * 宝宝用户 Id
     */
    private String babyUserId;
    /**
     * Written and read as the second string, between babyUserId and isComplete.
     */
    private String articleId;

    /**
     * 完成状态
     */
    private int isComplete;

    public int getIsComplete() {
        return isComplete;
    }

    /**
     * Stores any int as given; no range of completion values is checked here.
     */
    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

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

    public BabySaveVaccineEvent() {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.babyUserId);
        dest.writeString(this.articleId);
        // isComplete goes out as a full int after the two strings, so a value such as 1 or 0 comes
        // back unchanged.
        dest.writeInt(this.isComplete);
    }

    protected BabySaveVaccineEvent(Parcel in) {

        this.babyUserId = in.readString();
        this.articleId = in.readString();
        this.isComplete = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
