package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The answer to a save or delete: the record it concerns.
 */
public class BabyCommonResponseEntity implements Parcelable {

    @JSONField(name = "article_id")
    private String articleId;

    public BabyCommonResponseEntity() {
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
    }

    protected BabyCommonResponseEntity(Parcel in) {
        this.articleId = in.readString();
    }

    public static final Creator<BabyCommonResponseEntity> CREATOR = new Creator<BabyCommonResponseEntity>() {
        @Override
        public BabyCommonResponseEntity createFromParcel(Parcel source) {
            return new BabyCommonResponseEntity(source);
        }

        @Override
        public BabyCommonResponseEntity[] newArray(int size) {
            return new BabyCommonResponseEntity[size];
        }
    };
}
