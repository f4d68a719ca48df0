/*
 * Models one page of article results. fastjson fills the page object and the article list from the
 * "page" and "data" keys. The Parcelable half writes the same two values into a Parcel and
 * rebuilds them in the same order through CREATOR.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class BabyArticleDetailEntity implements Parcelable {

    @JSONField(name = "page")
    private Page page;
    @JSONField(name = "data")
    private List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> data;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> getData() {
        return data;
    }

    public void setData(List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> data) {
        this.data = data;
    }

    public BabyArticleDetailEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The page goes first as a self-describing parcelable and the list second as a typed list.
        // A Parcel carries no field names, so the Parcel constructor must read them back in
        // exactly this order.
        dest.writeParcelable(this.page, flags);
        dest.writeTypedList(this.data);
    }

    protected BabyArticleDetailEntity(Parcel in) {
        this.page = in.readParcelable(Page.class.getClassLoader());
        // Rebuilds each element through LatestListEntity's own CREATOR. A null list written by
        // writeTypedList comes back as null rather than as an empty list.
        this.data = in.createTypedArrayList(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CREATOR);
    }

    public static final Parcelable.Creator<BabyArticleDetailEntity> CREATOR = new Creator<BabyArticleDetailEntity>() {
        @Override
        public BabyArticleDetailEntity createFromParcel(Parcel source) {
            return new BabyArticleDetailEntity(source);
        }

        @Override
        public BabyArticleDetailEntity[] newArray(int size) {
            return new BabyArticleDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
