/*
 * Carries rating statistics mapped by fastjson from snake_case JSON keys: an average score, counts
 * under five score keys, a total count, a shop id, the lastest id and content, and created and
 * updated times. The same twelve fields are written to and read from a Parcel one by one, so the
 * Parcel constructor and writeToParcel form a fixed-order pair. CREATOR calls the constructor when
 * Android rebuilds the object.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CommentRating implements Parcelable {
    /**
     * Kept as a float, so a fractional average from JSON such as 4.5 is held as is. Nothing in
     * this class derives it from the score counts.
     */
    @JSONField(name = "avg_score")
    private float avgScore;

    @JSONField(name = "created_at")
    private long createdAt;

    /**
     * The JSON key is "lastest_content". Changing the annotation name would stop fastjson from
     * filling this field from that key.
     */
    @JSONField(name = "lastest_content")
    private String lastestContent;

    @JSONField(name = "lastest_id")
    private String lastestId;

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

    @JSONField(name = "shop_id")
    private String shopId;

    @JSONField(name = "total_count")
    private int totalCount;

    @JSONField(name = "updated_at")
    private long updatedAt;

    public CommentRating() {
    }

    /**
     * Reads twelve values in exactly the order writeToParcel writes them: float, long, two
     * strings, five ints, string, int, long. Adding or moving a field on only one side shifts
     * every later read. For example, an extra read inserted before shopId would make shopId
     * consume the bytes written for score5Count.
     */
    protected CommentRating(Parcel in) {
        this.avgScore = in.readFloat();
        this.createdAt = in.readLong();
        this.lastestContent = in.readString();
        this.lastestId = in.readString();
        this.score1Count = in.readInt();
        this.score2Count = in.readInt();
        this.score3Count = in.readInt();
        this.score4Count = in.readInt();
        this.score5Count = in.readInt();
        this.shopId = in.readString();
        this.totalCount = in.readInt();
        this.updatedAt = in.readLong();
    }

    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getLastestContent() {
        return lastestContent;
    }

    public void setLastestContent(String lastestContent) {
        this.lastestContent = lastestContent;
    }

    public String getLastestId() {
        return lastestId;
    }

    public void setLastestId(String lastestId) {
        this.lastestId = lastestId;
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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public static final Parcelable.Creator<CommentRating> CREATOR = new Parcelable.Creator<CommentRating>() {
        @Override
        public CommentRating createFromParcel(Parcel source) {
            return new CommentRating(source);
        }

        @Override
        public CommentRating[] newArray(int size) {
            return new CommentRating[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read at the same position in the Parcel
        // constructor. writeString accepts null strings, and they read back as null.
        dest.writeFloat(this.avgScore);
        dest.writeLong(this.createdAt);
        dest.writeString(this.lastestContent);
        dest.writeString(this.lastestId);
        dest.writeInt(this.score1Count);
        dest.writeInt(this.score2Count);
        dest.writeInt(this.score3Count);
        dest.writeInt(this.score4Count);
        dest.writeInt(this.score5Count);
        dest.writeString(this.shopId);
        dest.writeInt(this.totalCount);
        dest.writeLong(this.updatedAt);
    }
}
