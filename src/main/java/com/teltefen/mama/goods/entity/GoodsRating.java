/*
 * Holds the rating summary for goods: an average score, a total count and one count per star from
 * one to five. fastjson parses it from the annotated keys, and it moves between components as a
 * Parcelable. Nothing here ties count to the five star counts or keeps score in any range; both
 * are kept as the server sends them.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The score of goods and how many comments gave each star.
 */
public class GoodsRating implements Parcelable {

    /**
     * A float, so fractional averages such as 4.5 survive, and writeFloat and readFloat carry the
     * same value through a parcel.
     */
    @JSONField(name = "score")
    private float score;
    @JSONField(name = "count")
    private int count;
    @JSONField(name = "one_count")
    private int oneCount;
    @JSONField(name = "two_count")
    private int twoCount;
    @JSONField(name = "three_count")
    private int threeCount;
    @JSONField(name = "four_count")
    private int fourCount;
    @JSONField(name = "five_count")
    private int fiveCount;

    /**
     * fastjson builds the object through this constructor and then sets the fields.
     */
    public GoodsRating() {
    }

    /**
     * Reads one float, then six ints, in writeToParcel's order. The star counts are all ints, so
     * swapping two of them would not fail but would silently move counts between stars.
     */
    protected GoodsRating(Parcel in) {
        score = in.readFloat();
        count = in.readInt();
        oneCount = in.readInt();
        twoCount = in.readInt();
        threeCount = in.readInt();
        fourCount = in.readInt();
        fiveCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(score);
        dest.writeInt(count);
        dest.writeInt(oneCount);
        dest.writeInt(twoCount);
        dest.writeInt(threeCount);
        dest.writeInt(fourCount);
        dest.writeInt(fiveCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsRating> CREATOR = new Creator<GoodsRating>() {
        @Override
        public GoodsRating createFromParcel(Parcel in) {
            return new GoodsRating(in);
        }

        @Override
        public GoodsRating[] newArray(int size) {
            return new GoodsRating[size];
        }
    };

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOneCount() {
        return oneCount;
    }

    public void setOneCount(int oneCount) {
        this.oneCount = oneCount;
    }

    public int getTwoCount() {
        return twoCount;
    }

    public void setTwoCount(int twoCount) {
        this.twoCount = twoCount;
    }

    public int getThreeCount() {
        return threeCount;
    }

    public void setThreeCount(int threeCount) {
        this.threeCount = threeCount;
    }

    public int getFourCount() {
        return fourCount;
    }

    public void setFourCount(int fourCount) {
        this.fourCount = fourCount;
    }

    public int getFiveCount() {
        return fiveCount;
    }

    public void setFiveCount(int fiveCount) {
        this.fiveCount = fiveCount;
    }
}
