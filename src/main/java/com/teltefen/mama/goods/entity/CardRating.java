/*
 * Holds a card's rating summary: an average score, a count for each score from 1 to 5 and a total
 * count. The values are read from JSON by fastjson and passed between components as a Parcelable.
 * The class only stores them and derives nothing from them, so the average and the total are
 * whatever the source supplied.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CardRating implements Parcelable {

    /**
     * Read and written with readFloat and writeFloat, so the value goes through single precision.
     */
    @JSONField(name = "avg_score")
    private float avgScore;

    /**
     * Each scoreN count comes from the matching "scoreN_count" key, running from score1 to score5,
     * with the total in its own field.
     */
    @JSONField(name = "score1_count")
    private int score1Count;

    @JSONField(name = "score2_count")
    private int score2Count;

    @JSONField(name = "score3_count")
    private int score3Count;

    @JSONField(name = "score4_count")
    private int score4Count;

    @JSONField(name = "score5_count")
    private int score5Count;

    @JSONField(name = "total_count")
    private int totalCount;

    public CardRating() {
    }

    /**
     * Fixed order: the float, then the five counts from 1 to 5, then the total. writeToParcel must
     * mirror this order.
     */
    protected CardRating(Parcel in) {
        avgScore = in.readFloat();
        score1Count = in.readInt();
        score2Count = in.readInt();
        score3Count = in.readInt();
        score4Count = in.readInt();
        score5Count = in.readInt();
        totalCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(avgScore);
        dest.writeInt(score1Count);
        dest.writeInt(score2Count);
        dest.writeInt(score3Count);
        dest.writeInt(score4Count);
        dest.writeInt(score5Count);
        dest.writeInt(totalCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardRating> CREATOR = new Creator<CardRating>() {
        @Override
        public CardRating createFromParcel(Parcel in) {
            return new CardRating(in);
        }

        @Override
        public CardRating[] newArray(int size) {
            return new CardRating[size];
        }
    };

    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public int getScore1Count() {
        return score1Count;
    }

    public void setScore1Count(int score1Count) {
        this.score1Count = score1Count;
    }

    public int getScore2Count() {
        return score2Count;
    }

    public void setScore2Count(int score2Count) {
        this.score2Count = score2Count;
    }

    public int getScore3Count() {
        return score3Count;
    }

    public void setScore3Count(int score3Count) {
        this.score3Count = score3Count;
    }

    public int getScore4Count() {
        return score4Count;
    }

    public void setScore4Count(int score4Count) {
        this.score4Count = score4Count;
    }

    public int getScore5Count() {
        return score5Count;
    }

    public void setScore5Count(int score5Count) {
        this.score5Count = score5Count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
