/*
 * Holds three int flags and an order id, which fastjson reads from has_free_songhuo, has_invoice,
 * has_xiaobao and order_id. It carries them across a Parcel as three ints followed by one string.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderPromise implements Parcelable {

    /**
     * Each flag is an int rather than a boolean and passes through unchanged. The class attaches
     * no meaning to particular values.
     */
    @JSONField(name = "has_free_songhuo")
    private int hasFreeSonghuo;
    @JSONField(name = "has_invoice")
    private int hasInvoice;
    @JSONField(name = "has_xiaobao")
    private int hasXiaobao;
    @JSONField(name = "order_id")
    private String orderId;

    public OrderPromise() {
    }

    /**
     * Reads the three ints before the string, matching writeToParcel. Reordering either method on
     * its own would make orderId be read from an int slot and misalign every value after it.
     */
    protected OrderPromise(Parcel in) {
        hasFreeSonghuo = in.readInt();
        hasInvoice = in.readInt();
        hasXiaobao = in.readInt();
        orderId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hasFreeSonghuo);
        dest.writeInt(hasInvoice);
        dest.writeInt(hasXiaobao);
        dest.writeString(orderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Android's Parcelable contract; createFromParcel delegates to the protected
     * constructor above.
     */
    public static final Creator<OrderPromise> CREATOR = new Creator<OrderPromise>() {
        @Override
        public OrderPromise createFromParcel(Parcel in) {
            return new OrderPromise(in);
        }

        @Override
        public OrderPromise[] newArray(int size) {
            return new OrderPromise[size];
        }
    };

    public int getHasFreeSonghuo() {
        return hasFreeSonghuo;
    }

    public void setHasFreeSonghuo(int hasFreeSonghuo) {
        this.hasFreeSonghuo = hasFreeSonghuo;
    }

    public int getHasInvoice() {
        return hasInvoice;
    }

    public void setHasInvoice(int hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    public int getHasXiaobao() {
        return hasXiaobao;
    }

    public void setHasXiaobao(int hasXiaobao) {
        this.hasXiaobao = hasXiaobao;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
