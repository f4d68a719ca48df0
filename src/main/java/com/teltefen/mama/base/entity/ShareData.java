/*
 * Carries the data for sharing a page, which fastjson binds to JSON under the names in its
 * annotations. It passes between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the fields in one fixed order, an int and then four strings. The rest are
 * plain getters and setters.
 */
package com.teltefen.mama.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What the server gives to share a page: its kind (10 text, 20 image, 30 link), texts, thumbnail and link.
 */
public class ShareData implements Parcelable {

    /**
     * When the JSON has no content_type key this stays 0, which is none of the listed kinds.
     */
    @JSONField(name = "content_type")
    private int contentType;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "description")
    private String description;

    @JSONField(name = "thumb")
    private String thumb;

    @JSONField(name = "url")
    private String url;

    public ShareData() {
    }

    /**
     * A field added to the parcel must be read here at the same place as writeToParcel writes it,
     * or every later read picks up the wrong value. For example, swapping title and description
     * here would show each in the other's place.
     */
    protected ShareData(Parcel in) {
        contentType = in.readInt();
        title = in.readString();
        description = in.readString();
        thumb = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contentType);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumb);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
