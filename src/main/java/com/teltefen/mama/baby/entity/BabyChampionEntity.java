/*
 * Holds one record of user, level and rank data as thirteen scalar fields, which fastjson fills
 * from the snake_case keys named in each annotation. writeToParcel and the protected Parcel
 * constructor copy every field in one fixed order. CREATOR is the entry point the platform uses to
 * reach that constructor when rebuilding an instance.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class BabyChampionEntity implements Parcelable {

    @JSONField(name = "baby_user_id")
    private String babyUserId;
    @JSONField(name = "admin_user_id")
    private String adminUserId;
    @JSONField(name = "total_articles_num")
    private int totalArticlesNum;
    @JSONField(name = "nickname")
    private String nickname;
    @JSONField(name = "level")
    private int level;
    @JSONField(name = "level_icon")
    private String levelIcon;
    @JSONField(name = "avatar")
    private String avatar;
    @JSONField(name = "gender")
    private int gender;
    /**
     * birthday is the only long field, so it is the one value written with writeLong and read with
     * readLong.
     */
    @JSONField(name = "birthday")
    private long birthday;
    @JSONField(name = "attention_progress")
    private int attentionProgress;
    @JSONField(name = "rank")
    private int rank;
    @JSONField(name = "is_fetal")
    private int isFetal;
    /**
     * dueDate is an int here, so writeToParcel uses writeInt and the Parcel constructor uses
     * readInt; changing its type means changing both calls together.
     */
    @JSONField(name = "due_date")
    private int dueDate;

    public int getDueDate() {
        return dueDate;
    }

    public void setDueDate(int dueDate) {
        this.dueDate = dueDate;
    }

    public int getIsFetal() {
        return isFetal;
    }

    public void setIsFetal(int isFetal) {
        this.isFetal = isFetal;
    }

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public String getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getTotalArticlesNum() {
        return totalArticlesNum;
    }

    public void setTotalArticlesNum(int totalArticlesNum) {
        this.totalArticlesNum = totalArticlesNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getAttentionProgress() {
        return attentionProgress;
    }

    public void setAttentionProgress(int attentionProgress) {
        this.attentionProgress = attentionProgress;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Gives an empty instance for JSON parsing or for filling through the setters; every field
     * starts at null or 0.
     */
    public BabyChampionEntity() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.babyUserId);
        dest.writeString(this.adminUserId);
        dest.writeInt(this.totalArticlesNum);
        dest.writeString(this.nickname);
        dest.writeInt(this.level);
        dest.writeString(this.levelIcon);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeLong(this.birthday);
        dest.writeInt(this.attentionProgress);
        dest.writeInt(this.rank);
        dest.writeInt(this.isFetal);
        dest.writeInt(this.dueDate);
    }

    /**
     * Reads the 13 values back in the order writeToParcel wrote them; a null string written by
     * writeString comes back as null.
     */
    protected BabyChampionEntity(Parcel in) {
        this.babyUserId = in.readString();
        this.adminUserId = in.readString();
        this.totalArticlesNum = in.readInt();
        this.nickname = in.readString();
        this.level = in.readInt();
        this.levelIcon = in.readString();
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readLong();
        this.attentionProgress = in.readInt();
        this.rank = in.readInt();
        this.isFetal = in.readInt();
        this.dueDate = in.readInt();
    }

    /**
     * Lets the platform rebuild instances from a Parcel and allocate typed arrays of them;
     * newArray only allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<BabyChampionEntity> CREATOR = new Parcelable.Creator<BabyChampionEntity>() {
        @Override
        public BabyChampionEntity createFromParcel(Parcel source) {
            return new BabyChampionEntity(source);
        }

        @Override
        public BabyChampionEntity[] newArray(int size) {
            return new BabyChampionEntity[size];
        }
    };
}
