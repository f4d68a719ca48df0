/*
 * Represents one selectable relative entry. It has four strings decoded by fastjson plus an
 * isCheck flag that has no @JSONField annotation and is set through setCheck or the Parcel
 * constructor. Equality is by relationId alone, so list lookups such as contains or indexOf match
 * entries that share a relationId even when their other fields or check state differ. All five
 * fields, the flag included, are parcelled and read back in one shared order.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class BabyRelativesListEntity implements Parcelable {

    @JSONField(name = "friend_user_id")
    private String friendUserId;
    @JSONField(name = "relation_id")
    private String relationId;
    @JSONField(name = "relation_name")
    private String relationName;
    @JSONField(name = "titles")
    private String titles;

    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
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

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public BabyRelativesListEntity() {
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals handles null, so two entries whose relationId is null count as equal.
        // For example, relationId "5" with titles "A" equals relationId "5" with titles "B" and
        // isCheck true.
        if (obj instanceof BabyRelativesListEntity) {
            BabyRelativesListEntity entity = (BabyRelativesListEntity) obj;
            return TextUtils.equals(this.relationId, entity.relationId);
        }else{
            // For any other type, including null, this falls back to Object identity, which yields
            // false.
            return super.equals(obj);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.friendUserId);
        dest.writeString(this.relationId);
        dest.writeString(this.relationName);
        dest.writeString(this.titles);
        // The flag is stored as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    protected BabyRelativesListEntity(Parcel in) {
        this.friendUserId = in.readString();
        this.relationId = in.readString();
        this.relationName = in.readString();
        this.titles = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    public static final Creator<BabyRelativesListEntity> CREATOR = new Creator<BabyRelativesListEntity>() {
        @Override
        public BabyRelativesListEntity createFromParcel(Parcel source) {
            return new BabyRelativesListEntity(source);
        }

        @Override
        public BabyRelativesListEntity[] newArray(int size) {
            return new BabyRelativesListEntity[size];
        }
    };
}
