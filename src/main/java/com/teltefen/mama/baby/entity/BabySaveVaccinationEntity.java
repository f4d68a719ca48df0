/*
 * Pairs an article id with a vaccine id, both strings mapped from the article_id and vaccine_id
 * JSON keys, and makes the pair Parcelable. writeToParcel writes articleId and then vaccineId, and
 * the Parcel constructor reads them in that same order, which must be kept if either side changes.
 * CREATOR lets Android rebuild instances and allocate arrays of them.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class BabySaveVaccinationEntity implements Parcelable {
    @JSONField(name = "article_id")
    private String articleId;
    @JSONField(name = "vaccine_id")
    private String vaccineId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getVaccineId() {
        return vaccineId;
    }

    public void setVaccineId(String vaccineId) {
        this.vaccineId = vaccineId;
    }

    public BabySaveVaccinationEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null ids are written as null and read back as null by readString.
        dest.writeString(this.articleId);
        dest.writeString(this.vaccineId);
    }

    protected BabySaveVaccinationEntity(Parcel in) {
        this.articleId = in.readString();
        this.vaccineId = in.readString();
    }

    public static final Creator<BabySaveVaccinationEntity> CREATOR = new Creator<BabySaveVaccinationEntity>() {
        @Override
        public BabySaveVaccinationEntity createFromParcel(Parcel source) {
            return new BabySaveVaccinationEntity(source);
        }

        @Override
        public BabySaveVaccinationEntity[] newArray(int size) {
            return new BabySaveVaccinationEntity[size];
        }
    };
}
