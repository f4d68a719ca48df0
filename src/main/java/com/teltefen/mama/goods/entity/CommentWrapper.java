/*
 * Wraps one page of comments: the comment list from the "items" key and paging data from the
 * "page" key, parsed by fastjson and passed between components as a Parcelable.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class CommentWrapper implements Parcelable {

    @JSONField(name = "items")
    private List<Comment> mCommentList;

    @JSONField(name = "page")
    private Page mPage;

    public CommentWrapper() {
    }

    protected CommentWrapper(Parcel in) {
        // Reads the list first and then the page, the same order writeToParcel uses. A null list
        // or page is written and read back as null.
        mCommentList = in.createTypedArrayList(Comment.CREATOR);
        // Page's class loader is passed so that readParcelable can resolve that class.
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

    public static final Creator<CommentWrapper> CREATOR = new Creator<CommentWrapper>() {
        @Override
        public CommentWrapper createFromParcel(Parcel in) {
            return new CommentWrapper(in);
        }

        @Override
        public CommentWrapper[] newArray(int size) {
            return new CommentWrapper[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Comment> getCommentList() {
        return mCommentList;
    }

    public void setCommentList(List<Comment> mCommentList) {
        this.mCommentList = mCommentList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page mPage) {
        this.mPage = mPage;
    }
}
