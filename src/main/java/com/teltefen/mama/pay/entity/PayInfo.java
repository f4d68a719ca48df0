/*
 * Holds what a payment needs (an order id string, a price, a goods type and a details flag) and
 * lets Android pass it between components as a Parcelable. The protected Parcel constructor and
 * writeToParcel must read and write the fields in the same order, and CREATOR rebuilds instances
 * from that stream.
 */
package com.teltefen.mama.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfo implements Parcelable {
    /**
     * These are the possible values for mGoodsType, but setGoodsType stores any int without
     * checking it against them.
     */
    public static final int TYPE_REAL = 1;
    public static final int TYPE_VIRTUAL = 2;
    public static final int TYPE_CARD = 3;
    private String mOrderIdArray;
    private long mPayPrice;
    private int mGoodsType;
    private boolean hasDetails;

    public PayInfo() {
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them: String, long, int, then one
     * byte. Reordering either side corrupts every later field.
     */
    protected PayInfo(Parcel in) {
        mOrderIdArray = in.readString();
        mPayPrice = in.readLong();
        mGoodsType = in.readInt();
        hasDetails = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOrderIdArray);
        dest.writeLong(mPayPrice);
        dest.writeInt(mGoodsType);
        // The boolean travels as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte((byte) (hasDetails ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };

    public String getOrderIdArray() {
        return mOrderIdArray;
    }

    public void setOrderIdArray(String orderIdArray) {
        mOrderIdArray = orderIdArray;
    }

    public long getPayPrice() {
        return mPayPrice;
    }

    public void setPayPrice(long payPrice) {
        mPayPrice = payPrice;
    }

    public int getGoodsType() {
        return mGoodsType;
    }

    public void setGoodsType(int goodsType) {
        mGoodsType = goodsType;
    }

    public boolean isHasDetails() {
        return hasDetails;
    }

    public void setHasDetails(boolean hasDetails) {
        this.hasDetails = hasDetails;
    }
}
