/*
 * Pairs one page of Album items with its Page record, mapped by fastjson from "items" and "page"
 * and parceled so it can pass between Android components. writeToParcel writes the list and then
 * the page. The protected constructor, reached through CREATOR, reads them back in that order.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class AlbumWrapper implements Parcelable {
    @JSONField(name = "items")
    private List<Album> mAlbumList;

    @JSONField(name = "page")
    private Page mPage;

    public AlbumWrapper() {
    }

    protected AlbumWrapper(Parcel in) {
        // A null list written by writeTypedList reads back as null, so callers of getAlbumList
        // must handle null as well as an empty list.
        this.mAlbumList = in.createTypedArrayList(Album.CREATOR);
        this.mPage = in.readParcelable(Page.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mAlbumList);
        dest.writeParcelable(this.mPage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumWrapper> CREATOR = new Creator<AlbumWrapper>() {
        @Override
        public AlbumWrapper createFromParcel(Parcel source) {
            return new AlbumWrapper(source);
        }

        @Override
        public AlbumWrapper[] newArray(int size) {
            return new AlbumWrapper[size];
        }
    };

    public List<Album> getAlbumList() {
        return mAlbumList;
    }

    public void setAlbumList(List<Album> albumList) {
        mAlbumList = albumList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }
}
