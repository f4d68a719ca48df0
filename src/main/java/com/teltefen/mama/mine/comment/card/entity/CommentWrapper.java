/*
 * Holds one page of card comments parsed from JSON, with the items array in mCommentList and the
 * page object in mPage, and moves it across a Parcel. The Parcel constructor reads the list and
 * then the page, in the same order that writeToParcel writes them.
 */
package com.teltefen.mama.mine.comment.card.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class CommentWrapper implements Parcelable {

    /**
     * A raw Creator whose two overrides forward to typed helpers, so createFromParcel returns a
     * CommentWrapper built by the Parcel constructor.
     */
    public static final Creator<CommentWrapper> CREATOR = new Creator() {
        public CommentWrapper createCommentWrapper(Parcel in) {
            return new CommentWrapper(in);
        }

        public CommentWrapper[] newCommentWrapperArray(int size) {
            return new CommentWrapper[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return createCommentWrapper(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return newCommentWrapperArray(i);
        }
    };

    @JSONField(name = "items")
    private List<Comment> mCommentList;
    @JSONField(name = "page")
    private Page mPage;

    protected CommentWrapper(Parcel in) {
        mCommentList = in.createTypedArrayList(Comment.CREATOR);
        mPage = in.readParcelable(Page.class.getClassLoader());
    }

    public CommentWrapper() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, list first and page second; changing
        // only one side breaks reading.
        dest.writeTypedList(mCommentList);
        dest.writeParcelable(mPage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Comment> getCommentList() {
        return mCommentList;
    }

    public void setCommentList(List<Comment> commentList) {
        mCommentList = commentList;
    }

    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }
}
