/*
 * Holds an icon's image URL, a commond value, jump content and a jump URL, and parcels the four
 * strings so the icon can move between Android components. CREATOR, which getCREATOR also returns,
 * rebuilds it through the protected constructor. That constructor reads the strings in the order
 * writeToParcel writes them.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreIcon implements Parcelable {
    private String mImageURL;
    private String mCommond;
    private String mJumpContent;
    private String mJumpURL;

    public StoreIcon() {
    }

    public String getImageURL() {
        return mImageURL;
    }

    public void setImageURL(String imageURL) {
        mImageURL = imageURL;
    }

    public String getCommond() {
        return mCommond;
    }

    public void setCommond(String commond) {
        mCommond = commond;
    }

    public String getJumpContent() {
        return mJumpContent;
    }

    public void setJumpContent(String jumpContent) {
        mJumpContent = jumpContent;
    }

    public String getJumpURL() {
        return mJumpURL;
    }

    public void setJumpURL(String jumpURL) {
        mJumpURL = jumpURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the same static CREATOR instance. It works even though CREATOR is declared further
     * down, because static fields are initialized when the class loads, before any call.
     */
    public static Creator<StoreIcon> getCREATOR() {
        return CREATOR;
    }

    protected StoreIcon(Parcel in) {
        // All four fields are strings, so a one-sided reorder would not fail. It would swap values
        // instead, such as an image URL ending up in mJumpURL.
        this.mImageURL = in.readString();
        this.mCommond = in.readString();
        this.mJumpContent = in.readString();
        this.mJumpURL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mImageURL);
        dest.writeString(this.mCommond);
        dest.writeString(this.mJumpContent);
        dest.writeString(this.mJumpURL);
    }

    public static final Parcelable.Creator<StoreIcon> CREATOR = new Parcelable.Creator<StoreIcon>() {
        @Override
        public StoreIcon createFromParcel(Parcel source) {
            return new StoreIcon(source);
        }

        @Override
        public StoreIcon[] newArray(int size) {
            return new StoreIcon[size];
        }
    };
}
