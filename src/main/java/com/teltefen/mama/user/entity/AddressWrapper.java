/*
 * Holds one page of addresses parsed from JSON, where the list arrives under the "items" key,
 * together with its paging data. The pair can be passed between Android components as a
 * Parcelable, and the parcel constructor reads the fields back in the same order that
 * writeToParcel writes them.
 */
package com.teltefen.mama.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class AddressWrapper implements Parcelable {
    @JSONField(name = "items") private List<Address> mAddressList;
    private Page mPage;

    public AddressWrapper() {
    }

    public List<Address> getAddressList() {
        return mAddressList;
    }

    public void setAddressList(List<Address> addressList) {
        mAddressList = addressList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }

    protected AddressWrapper(Parcel in) {
        // The list must be read before the page, in the order writeToParcel writes them. Swapping
        // either side would misread the parcel.
        mAddressList = in.createTypedArrayList(Address.CREATOR);
        mPage = in.readParcelable(Page.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mAddressList);
        dest.writeParcelable(mPage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AddressWrapper> CREATOR = new Parcelable.Creator<AddressWrapper>() {
        @Override
        public AddressWrapper createFromParcel(Parcel source) {
            return new AddressWrapper(source);
        }

        @Override
        public AddressWrapper[] newArray(int size) {
            return new AddressWrapper[size];
        }
    };
}
