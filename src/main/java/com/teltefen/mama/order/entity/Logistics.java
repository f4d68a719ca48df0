/*
 * Holds a parcel-tracking result: the query status, the carrier name, the tracking number and a
 * list of tracking events. fastjson fills it from the "status", "company", "no" and "list" keys.
 * The nested LogisticsItem entries are parcelled through their own CREATOR, so both classes must
 * stay in step for a Logistics object to round-trip.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Logistics implements Parcelable {
    /**
     * 物流状态 0：物流单暂无结果，1：查询成功，2：接口出现异常
     */
    @JSONField(name = "status")
    private int mStatus;

    /**
     * 快递公司
     */
    @JSONField(name = "company")
    private String mCompanyName;

    /**
     * 订单编号
     */
    @JSONField(name = "no")
    private String mCode;

    /**
     * 物流LIST
     */
    @JSONField(name = "list")
    private List<LogisticsItem> mLogisticsItems;

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String companyName) {
        this.mCompanyName = companyName;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public List<LogisticsItem> getLogisticsItems() {
        return mLogisticsItems;
    }

    public void setLogisticsItems(List<LogisticsItem> logisticsItems) {
        this.mLogisticsItems = logisticsItems;
    }

    /**
     * The no-argument constructor lets fastjson create the object before it sets the fields.
     */
    public Logistics() {

    }

    protected Logistics(Parcel in) {
        mStatus = in.readInt();
        mCompanyName = in.readString();
        mCode = in.readString();
        // Rebuilds each event with LogisticsItem.CREATOR. When writeTypedList was given null, this
        // returns null rather than an empty list.
        mLogisticsItems = in.createTypedArrayList(LogisticsItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatus);
        dest.writeString(mCompanyName);
        dest.writeString(mCode);
        // Writes the element count and then each item through its own writeToParcel. This must
        // stay the last field, matching the read order in the constructor.
        dest.writeTypedList(mLogisticsItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild tracking results.
     */
    public static final Creator<Logistics> CREATOR = new Creator<Logistics>() {
        @Override
        public Logistics createFromParcel(Parcel in) {
            return new Logistics(in);
        }

        @Override
        public Logistics[] newArray(int size) {
            return new Logistics[size];
        }
    };
}
