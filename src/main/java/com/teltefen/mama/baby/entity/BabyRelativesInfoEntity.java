/*
 * Carries one relative's profile as fastjson decodes it from keys such as role_id, relation_name,
 * level and area_name, and makes it Parcelable so it can pass between Android components. Its ints
 * and strings are written to the Parcel in one fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR is the entry point Android uses to rebuild instances or
 * allocate arrays of them.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class BabyRelativesInfoEntity implements Parcelable {

    /**
     * roleId and level are plain ints, so a missing JSON key leaves them at 0, while the String
     * fields stay null.
     */
    @JSONField(name = "role_id")
    private int roleId;
    @JSONField(name = "titles")
    private String titles;
    @JSONField(name = "relation_name")
    private String relationName;
    @JSONField(name = "relation_id")
    private String relationId;
    @JSONField(name = "avatar")
    private String avatar;
    @JSONField(name = "nickname")
    private String nickname;
    @JSONField(name = "gender")
    private String gender;
    @JSONField(name = "level")
    private int level;
    @JSONField(name = "level_icon")
    private String levelIcon;
    @JSONField(name = "area_name")
    private String areaName;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public BabyRelativesInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints sit among the strings: roleId goes first and level sits between gender and
        // levelIcon. Any new field must be added at the same position here and in the Parcel
        // constructor.
        dest.writeInt(this.roleId);
        dest.writeString(this.titles);
        dest.writeString(this.relationName);
        dest.writeString(this.relationId);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.gender);
        dest.writeInt(this.level);
        dest.writeString(this.levelIcon);
        dest.writeString(this.areaName);
    }

    /**
     * Mirrors writeToParcel value for value. readString returns null where a null was written, so
     * null strings come back as null.
     */
    protected BabyRelativesInfoEntity(Parcel in) {
        this.roleId = in.readInt();
        this.titles = in.readString();
        this.relationName = in.readString();
        this.relationId = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.gender = in.readString();
        this.level = in.readInt();
        this.levelIcon = in.readString();
        this.areaName = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate arrays of
     * this type.
     */
    public static final Creator<BabyRelativesInfoEntity> CREATOR = new Creator<BabyRelativesInfoEntity>() {
        @Override
        public BabyRelativesInfoEntity createFromParcel(Parcel source) {
            return new BabyRelativesInfoEntity(source);
        }

        @Override
        public BabyRelativesInfoEntity[] newArray(int size) {
            return new BabyRelativesInfoEntity[size];
        }
    };
}
