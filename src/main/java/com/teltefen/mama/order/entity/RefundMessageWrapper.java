/*
 * Pairs a list of RefundMessage items with a Page object from one JSON response and makes the pair
 * Parcelable. The list is written with writeTypedList and the Page with writeParcelable, so the
 * constructor must read them back in that order and with the matching calls.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class RefundMessageWrapper implements Parcelable {
    @JSONField(name = "items")
    private List<RefundMessage> mMessageList;
    @JSONField(name = "page")
    private Page mPage;

    public RefundMessageWrapper() {
    }

    protected RefundMessageWrapper(Parcel in) {
        // A null list or a null Page written on the other side comes back as null, so callers of
        // getMessageList and getPage must allow for it.
        mMessageList = in.createTypedArrayList(RefundMessage.CREATOR);
        mPage = in.readParcelable(Page.class.getClassLoader());
    }

    public static final Creator<RefundMessageWrapper> CREATOR = new Creator<RefundMessageWrapper>() {
        @Override
        public RefundMessageWrapper createFromParcel(Parcel in) {
            return new RefundMessageWrapper(in);
        }

        @Override
        public RefundMessageWrapper[] newArray(int size) {
            return new RefundMessageWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mMessageList);
        dest.writeParcelable(mPage, flags);
    }

    public List<RefundMessage> getMessageList() {
        return mMessageList;
    }

    public void setMessageList(List<RefundMessage> messageList) {
        mMessageList = messageList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }
}
