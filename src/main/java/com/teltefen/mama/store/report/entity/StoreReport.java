/*
 * Holds one store report entry parsed by fastjson: an id, a title and the image address from the
 * wap_pic key. It parcels the three strings for passing between Android components.
 */
package com.teltefen.mama.store.report.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A report on a store.
 */
public class StoreReport implements Parcelable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "wap_pic")
    private String wapPic;

    public StoreReport() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them. Reordering only one side
     * would swap the title and picture address silently.
     */
    protected StoreReport(Parcel in) {
        id = in.readString();
        title = in.readString();
        wapPic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(wapPic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreReport> CREATOR = new Creator<StoreReport>() {
        @Override
        public StoreReport createFromParcel(Parcel in) {
            return new StoreReport(in);
        }

        @Override
        public StoreReport[] newArray(int size) {
            return new StoreReport[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWapPic() {
        return wapPic;
    }

    public void setWapPic(String wapPic) {
        this.wapPic = wapPic;
    }
}
