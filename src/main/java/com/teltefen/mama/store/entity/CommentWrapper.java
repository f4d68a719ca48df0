/*
 * Bundles one page of Comment items with its Page record, filled by fastjson from "items" and
 * "page" and parceled for passing between Android components. The list is written before the page.
 * The protected constructor, reached through CREATOR, reads them in that same order.
 */
package com.teltefen.mama.store.entity;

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

    public CommentWrapper() {
    }

    protected CommentWrapper(Parcel in) {
        // Each element is rebuilt through Comment.CREATOR. A null list stays null after the round
        // trip.
        this.mCommentList = in.createTypedArrayList(Comment.CREATOR);
        // Page's class loader is needed so readParcelable can locate Page's CREATOR.
        this.mPage = in.readParcelable(Page.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommentWrapper> CREATOR = new Parcelable.Creator<CommentWrapper>() {
        @Override
        public CommentWrapper createFromParcel(Parcel source) {
            return new CommentWrapper(source);
        }

        @Override
        public CommentWrapper[] newArray(int size) {
            return new CommentWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mCommentList);
        dest.writeParcelable(this.mPage, flags);
    }
}
