/*
 * Carries the baby userId and articleId of a record deletion, set through setters, and passes them
 * through an Android Parcel via writeToParcel and CREATOR.
 */
package com.teltefen.mama.baby.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>删除记录 Event</p>
 */

public class BabyDeleteRecordEvent implements Parcelable {

    public static final Creator<BabyDeleteRecordEvent> CREATOR = new Creator<BabyDeleteRecordEvent>() {
        @Override
        public BabyDeleteRecordEvent createFromParcel(Parcel source) {
            return new BabyDeleteRecordEvent(source);
        }

        @Override
        public BabyDeleteRecordEvent[] newArray(int size) {
            return new BabyDeleteRecordEvent[size];
        }
    };

    /**
     * 宝宝用户 Id
     */
    private String babyUserId;
    /**
     * 文章 Id
     */
    private String articleId;

    public String getBabyUserId() {
        return babyUserId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * Both ids stay null until the setters run; a null string is written to and read back from the
     * parcel as null.
     */
    public BabyDeleteRecordEvent() {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.babyUserId);
        dest.writeString(this.articleId);
    }

    /**
     * Reads in the same order writeToParcel wrote: babyUserId first, then articleId.
     */
    protected BabyDeleteRecordEvent(Parcel in) {

        this.babyUserId = in.readString();
        this.articleId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
