/*
 * Mutable entity for one stored search: a nullable row id, the search key text and an int commit
 * type. SearchRecordDao reads and writes it, and it can be passed between components as a
 * Parcelable. The parcel constructor reads the fields in the order writeToParcel writes them: id
 * as long, key as string, then commitType as int.
 */
package com.teltefen.mama.base.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索记录
 *
 */

public class SearchRecord implements Parcelable {

    public static final Creator<SearchRecord> CREATOR = new Creator<SearchRecord>() {
        @Override
        public SearchRecord createFromParcel(Parcel in) {
            return new SearchRecord(in);
        }

        @Override
        public SearchRecord[] newArray(int size) {
            return new SearchRecord[size];
        }
    };

    /**
     * Null until the row is inserted; SearchRecordDao.updateKeyAfterInsert then sets it.
     */
    private Long id;

    private String key;

    private int commitType;

    /**
     * Leaves id and key null and commitType 0.
     */
    public SearchRecord() {
    }

    protected SearchRecord(Parcel in) {
        id = in.readLong();
        key = in.readString();
        commitType = in.readInt();
    }

    public SearchRecord(Long id, String key, int commitType) {
        this.id = id;
        this.key = key;
        this.commitType = commitType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(key);
        dest.writeInt(commitType);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCommitType() {
        return commitType;
    }

    public void setCommitType(int commitType) {
        this.commitType = commitType;
    }

}
