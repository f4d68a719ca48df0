/*
 * Holds one page of order comments: the items under "items" and the paging data under "page". The
 * parcel holds the typed list first and then the Page, and the constructor reads them in that
 * order.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class OrderCommentWrapper implements Parcelable {

    /**
     * Each entry is rebuilt through OrderComment.CREATOR, so its parcel format must stay
     * compatible with this list.
     */
    @JSONField(name = "items")
    private List<OrderComment> mCommentList;

    @JSONField(name = "page")
    private Page mPage;

    public OrderCommentWrapper() {
    }


    protected OrderCommentWrapper(Parcel in) {
        // Returns null if the list was written as null, so callers should not assume the list
        // exists. The Page follows the list and is read with its class loader, because
        // writeParcelable recorded its class name.
        mCommentList = in.createTypedArrayList(OrderComment.CREATOR);
        mPage = in.readParcelable(Page.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mCommentList);
        dest.writeParcelable(mPage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild a page of comments.
     */
    public static final Creator<OrderCommentWrapper> CREATOR = new Creator<OrderCommentWrapper>() {
        @Override
        public OrderCommentWrapper createFromParcel(Parcel in) {
            return new OrderCommentWrapper(in);
        }

        @Override
        public OrderCommentWrapper[] newArray(int size) {
            return new OrderCommentWrapper[size];
        }
    };

    public List<OrderComment> getCommentList() {
        return mCommentList;
    }

    public void setCommentList(List<OrderComment> commentList) {
        mCommentList = commentList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }
}
