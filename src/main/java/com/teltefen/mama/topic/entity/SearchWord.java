/*
 * Wraps one suggested word read from the words key and carries it through a Parcel as a single
 * string.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A suggested search word.
 */
public class SearchWord implements Parcelable {

    public static final Creator<SearchWord> CREATOR = new Creator<SearchWord>() {
        @Override
        public SearchWord createFromParcel(Parcel in) {
            return new SearchWord(in);
        }

        @Override
        public SearchWord[] newArray(int size) {
            return new SearchWord[size];
        }
    };

    @JSONField(name = "words")
    private String words;

    public SearchWord() {
    }

    protected SearchWord(Parcel in) {
        // A null words value survives the round trip as null.
        words = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(words);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
