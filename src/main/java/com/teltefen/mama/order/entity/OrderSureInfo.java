/*
 * Collects what an order confirmation needs from one JSON response: the delivery address, the list
 * of orders, the settle amount and the total goods count. It also holds a contact string that has
 * no @JSONField key. Through a Parcel it travels as a nested Address, a typed list of
 * OrderSureOrder, then a string and two ints, in that order in both directions.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.user.entity.Address;

import java.util.List;

public class OrderSureInfo implements Parcelable {

    @JSONField(name = "address")
    private Address mAddress;
    @JSONField(name = "order")
    private List<OrderSureOrder> mOrderList;
    private String mContact;
    @JSONField(name = "order_settle_fee")
    private int mOrderSettleAmount;
    @JSONField(name = "total_item_count")
    private int mTotalGoodsCount;

    public OrderSureInfo() {
    }

    protected OrderSureInfo(Parcel in) {
        // Address is read with its own class loader so readParcelable can locate its CREATOR, and
        // a null address written by writeParcelable comes back null. The order list likewise
        // returns null, not an empty list, when null was written.
        mAddress = in.readParcelable(Address.class.getClassLoader());
        mOrderList = in.createTypedArrayList(OrderSureOrder.CREATOR);
        mContact = in.readString();
        mOrderSettleAmount = in.readInt();
        mTotalGoodsCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on so the nested Address is written with the same write flags as this
        // object.
        dest.writeParcelable(mAddress, flags);
        dest.writeTypedList(mOrderList);
        dest.writeString(mContact);
        dest.writeInt(mOrderSettleAmount);
        dest.writeInt(mTotalGoodsCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderSureInfo> CREATOR = new Creator<OrderSureInfo>() {
        @Override
        public OrderSureInfo createFromParcel(Parcel in) {
            return new OrderSureInfo(in);
        }

        @Override
        public OrderSureInfo[] newArray(int size) {
            return new OrderSureInfo[size];
        }
    };

    public Address getAddress() {
        return mAddress;
    }

    public void setAddress(Address address) {
        mAddress = address;
    }

    public List<OrderSureOrder> getOrderList() {
        return mOrderList;
    }

    public void setOrderList(List<OrderSureOrder> orderList) {
        mOrderList = orderList;
    }

    public String getContact() {
        return mContact;
    }

    public void setContact(String contact) {
        mContact = contact;
    }

    public int getOrderSettleAmount() {
        return mOrderSettleAmount;
    }

    public void setOrderSettleAmount(int orderSettleAmount) {
        mOrderSettleAmount = orderSettleAmount;
    }

    public int getTotalGoodsCount() {
        return mTotalGoodsCount;
    }

    public void setTotalGoodsCount(int totalGoodsCount) {
        mTotalGoodsCount = totalGoodsCount;
    }
}
