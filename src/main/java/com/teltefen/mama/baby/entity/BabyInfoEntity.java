/*
 * Holds one baby's profile as the server sends it. fastjson maps each snake_case JSON key onto a
 * field through JSONField, and the object can travel in Intents as a Parcelable. writeToParcel and
 * the Parcel constructor walk the sixteen fields in one fixed order, so adding, removing or
 * reordering a field means changing both together. Flags are plain ints rather than booleans, and
 * any number the JSON leaves out stays 0.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A baby's information. isFetal 1 is expected (dueDate), 0 born (birth), both in seconds; status 1
 * shows it on the main page; isAdmin 1 when the current user is its admin.
 */
public class BabyInfoEntity implements Parcelable {

    /**
     * babyUserId identifies the baby. userId is a separate user id that the server sends with it.
     */
    @JSONField(name = "baby_user_id")
    private String babyUserId;
    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "nickname")
    private String nickname;
    @JSONField(name = "avatar")
    private String avatar;
    @JSONField(name = "banner")
    private String banner;
    /**
     * An int code as sent by the server. It stays 0 when it is absent.
     */
    @JSONField(name = "gender")
    private int gender;
    /**
     * Longs, so either date fits without overflow. Only one of the two is meaningful, depending on
     * isFetal.
     */
    @JSONField(name = "birth")
    private long birth;
    @JSONField(name = "due_date")
    private long dueDate;
    @JSONField(name = "is_fetal")
    private int isFetal;
    @JSONField(name = "is_admin")
    private int isAdmin;
    /**
     * The level number goes with levelIcon, the image shown for that level.
     */
    @JSONField(name = "level")
    private int level;
    @JSONField(name = "level_icon")
    private String levelIcon;
    /**
     * The relation is sent both as an id and as a display name.
     */
    @JSONField(name = "relation_id")
    private String relationId;
    @JSONField(name = "relation_name")
    private String relationName;
    /**
     * An int used as the server's ordering value for this baby.
     */
    @JSONField(name = "sort")
    private int sort;
    @JSONField(name = "status")
    private int status;

    public BabyInfoEntity() {
    }

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public int getIsFetal() {
        return isFetal;
    }

    public void setIsFetal(int isFetal) {
        this.isFetal = isFetal;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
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

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is five strings, an int, two longs, three ints, three strings, then two ints.
        // The Parcel constructor mirrors this sequence exactly.
        dest.writeString(this.babyUserId);
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.banner);
        dest.writeInt(this.gender);
        dest.writeLong(this.birth);
        dest.writeLong(this.dueDate);
        dest.writeInt(this.isFetal);
        dest.writeInt(this.isAdmin);
        dest.writeInt(this.level);
        dest.writeString(this.levelIcon);
        dest.writeString(this.relationId);
        dest.writeString(this.relationName);
        dest.writeInt(this.sort);
        dest.writeInt(this.status);
    }

    /**
     * Reads each field in the same order and with the same type as it was written. A mismatch
     * would shift every later value and leave fields with wrong data.
     */
    protected BabyInfoEntity(Parcel in) {
        this.babyUserId = in.readString();
        this.userId = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.banner = in.readString();
        this.gender = in.readInt();
        this.birth = in.readLong();
        this.dueDate = in.readLong();
        this.isFetal = in.readInt();
        this.isAdmin = in.readInt();
        this.level = in.readInt();
        this.levelIcon = in.readString();
        this.relationId = in.readString();
        this.relationName = in.readString();
        this.sort = in.readInt();
        this.status = in.readInt();
    }

    /**
     * The public static CREATOR lets Android rebuild a BabyInfoEntity from an Intent extra or a
     * Bundle.
     */
    public static final Creator<BabyInfoEntity> CREATOR = new Creator<BabyInfoEntity>() {
        @Override
        public BabyInfoEntity createFromParcel(Parcel source) {
            return new BabyInfoEntity(source);
        }

        @Override
        public BabyInfoEntity[] newArray(int size) {
            return new BabyInfoEntity[size];
        }
    };
}
