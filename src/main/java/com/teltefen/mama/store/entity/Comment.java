package com.teltefen.mama.store.entity;

import android.os.Parcel;

/**
 * A comment on a store, with its photos and the store's reply: the goods comment under the name
 * that store's files use, with a CREATOR of its own type for its wrapper's list.
 */
public class Comment extends com.teltefen.mama.goods.entity.Comment {

    public Comment() {
    }

    protected Comment(Parcel in) {
        super(in);
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
