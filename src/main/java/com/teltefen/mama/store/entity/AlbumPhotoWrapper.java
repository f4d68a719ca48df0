/*
 * Holds one page of AlbumPhoto items together with its Page record, filled by fastjson from the
 * "items" and "page" keys and passed between Android components as a Parcelable. writeToParcel
 * writes the list and then the page. The protected constructor, which CREATOR calls, reads them
 * back in that same order.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class AlbumPhotoWrapper implements Parcelable {
    @JSONField(name = "items")
    private List<AlbumPhoto> mAlbumPhotoList;

    @JSONField(name = "page")
    private Page mPage;

    public List<AlbumPhoto> getAlbumPhotoList() {
        return mAlbumPhotoList;
    }

    public void setAlbumPhotoList(List<AlbumPhoto> mAlbumPhotoList) {
        this.mAlbumPhotoList = mAlbumPhotoList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page mPage) {
        this.mPage = mPage;
    }

    public AlbumPhotoWrapper() {
    }

    protected AlbumPhotoWrapper(Parcel in) {
        // The read order must match writeToParcel: list first, then page. A list written as null
        // comes back as null, not as an empty list.
        this.mAlbumPhotoList = in.createTypedArrayList(AlbumPhoto.CREATOR);
        // Page's class loader lets readParcelable find Page's CREATOR. A page written as null is
        // read back as null.
        this.mPage = in.readParcelable(Page.class.getClassLoader());
    }

    public static final Parcelable.Creator<AlbumPhotoWrapper> CREATOR = new Parcelable.Creator<AlbumPhotoWrapper>() {
        @Override
        public AlbumPhotoWrapper createFromParcel(Parcel source) {
            return new AlbumPhotoWrapper(source);
        }

        @Override
        public AlbumPhotoWrapper[] newArray(int size) {
            return new AlbumPhotoWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mAlbumPhotoList);
        dest.writeParcelable(this.mPage, flags);
    }
}
