/*
 * Carries one album photo's id, name and image address as fastjson parses them from the keys named
 * in its annotations. It passes between Android components as a Parcelable by writing the three
 * strings in one fixed order and reading them back in that same order.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A photo of a store's album.
 */
public class AlbumPhoto implements Parcelable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "photo_url")
    private String photoUrl;

    public AlbumPhoto() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If two reads were swapped,
     * one string would land in the other's field with no error.
     */
    protected AlbumPhoto(Parcel in) {
        id = in.readString();
        name = in.readString();
        photoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(photoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumPhoto> CREATOR = new Creator<AlbumPhoto>() {
        @Override
        public AlbumPhoto createFromParcel(Parcel in) {
            return new AlbumPhoto(in);
        }

        @Override
        public AlbumPhoto[] newArray(int size) {
            return new AlbumPhoto[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
