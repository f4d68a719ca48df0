/*
 * Holds the paging metadata of a list response (total items, page count, current page and page
 * size), filled from JSON by fastjson under the named keys and passed between Android components
 * as a Parcelable. Its four int fields are written and read back in one fixed order, so the Parcel
 * constructor and writeToParcel must change together.
 */
package com.teltefen.mama.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Page implements Parcelable {

    /**
     * 总数量
     */
    @JSONField(name = "totalCount")
    private int totalCount;

    /**
     * 总页数
     */
    @JSONField(name = "pageCount")
    private int pageCount;
    /**
     * 当前页
     */
    @JSONField(name = "currentPage")
    private int currentPage;
    /**
     * 每页数据量
     */
    @JSONField(name = "perPage")
    private int perPage;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public Page() {
    }

    /**
     * Sets only the current page; new Page(2) has totalCount, pageCount and perPage all at 0.
     */
    public Page(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Reads totalCount, pageCount, currentPage, perPage in exactly the order writeToParcel writes
     * them; since all four are ints, reordering one side would swap values without any error.
     */
    protected Page(Parcel in) {
        totalCount = in.readInt();
        pageCount = in.readInt();
        currentPage = in.readInt();
        perPage = in.readInt();
    }

    /**
     * Android looks up this field by name to rebuild Page instances; the two named helpers only
     * back the interface methods.
     */
    public static final Creator<Page> CREATOR = new Creator<Page>() {
        public Page createPage(Parcel in) {
            return new Page(in);
        }

        public Page[] newPageArray(int size) {
            return new Page[size];
        }

        @Override
        public Page createFromParcel(Parcel in) {
            return createPage(in);
        }

        @Override
        public Page[] newArray(int size) {
            return newPageArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalCount);
        dest.writeInt(pageCount);
        dest.writeInt(currentPage);
        dest.writeInt(perPage);
    }
}
