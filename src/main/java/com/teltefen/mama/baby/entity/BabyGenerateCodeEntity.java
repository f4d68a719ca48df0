/*
 * Holds the invite_code string from the server, which fastjson fills through the JSONField name,
 * and passes it between screens as a Parcelable holding one string.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The family's invitation code.
 */
public class BabyGenerateCodeEntity implements Parcelable {

    /**
     * A null value stays null through the Parcel, because writeString and readString both carry
     * null.
     */
    @JSONField(name = "invite_code")
    private String inviteCode;

    public BabyGenerateCodeEntity() {
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the single field. The Parcel constructor must read exactly one string to match.
        dest.writeString(this.inviteCode);
    }

    protected BabyGenerateCodeEntity(Parcel in) {
        this.inviteCode = in.readString();
    }

    /**
     * Android needs this public static CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<BabyGenerateCodeEntity> CREATOR = new Creator<BabyGenerateCodeEntity>() {
        @Override
        public BabyGenerateCodeEntity createFromParcel(Parcel source) {
            return new BabyGenerateCodeEntity(source);
        }

        @Override
        public BabyGenerateCodeEntity[] newArray(int size) {
            return new BabyGenerateCodeEntity[size];
        }
    };
}
