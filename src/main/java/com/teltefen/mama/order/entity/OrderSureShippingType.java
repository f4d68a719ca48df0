/*
 * Holds three int values read from the JSON keys "express", "one_self" and "deliver_home", and
 * parcels them as three consecutive ints. The class sets no rule on their values and returns
 * whatever the JSON or the setters supplied.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderSureShippingType implements Parcelable {
    @JSONField(name = "express")
    private int express;
    @JSONField(name = "one_self")
    private int oneSelf;
    @JSONField(name = "deliver_home")
    private int deliverHome;

    public OrderSureShippingType() {
    }

    /**
     * Reads the three ints in the order writeToParcel writes them. All three share one type, so
     * swapping the order on either side raises no error but silently exchanges the values.
     */
    protected OrderSureShippingType(Parcel in) {
        express = in.readInt();
        oneSelf = in.readInt();
        deliverHome = in.readInt();
    }

    public static final Creator<OrderSureShippingType> CREATOR = new Creator<OrderSureShippingType>() {
        @Override
        public OrderSureShippingType createFromParcel(Parcel in) {
            return new OrderSureShippingType(in);
        }

        @Override
        public OrderSureShippingType[] newArray(int size) {
            return new OrderSureShippingType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(express);
        dest.writeInt(oneSelf);
        dest.writeInt(deliverHome);
    }

    public int getExpress() {
        return express;
    }

    public void setExpress(int express) {
        this.express = express;
    }

    public int getOneSelf() {
        return oneSelf;
    }

    public void setOneSelf(int oneSelf) {
        this.oneSelf = oneSelf;
    }

    public int getDeliverHome() {
        return deliverHome;
    }

    public void setDeliverHome(int deliverHome) {
        this.deliverHome = deliverHome;
    }
}
