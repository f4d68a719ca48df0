/*
 * Models a whole order so it can be parsed from JSON and passed between screens as a Parcelable.
 * Strings, ints and times go into the Parcel first, then the goods list, then the nested address
 * and coupon objects. The Parcel constructor must read them back in exactly that order and with
 * matching types, because a Parcel is read by position. The goods list is written with each
 * element's own writeToParcel and rebuilt through OrderDetailsGoods.CREATOR, so that class has to
 * stay Parcelable.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * An order as the order endpoints send it: its store, status, fees in cents, times in seconds,
 * its goods, the receiver's address, shipping type, invoice, the buyer's message and, for a voucher
 * order, its coupon code.
 */
public class OrderDetails implements Parcelable {
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "shop_id")
    private String storeId;
    @JSONField(name = "shop_name")
    private String storeName;
    /**
     * Kept as the raw number sent; no meaning is attached to its values in this class.
     */
    @JSONField(name = "status")
    private int status;
    /**
     * The three fee totals and the postage are ints, so an amount above Integer.MAX_VALUE cents
     * (2147483647, that is 21474836.47 in whole units) cannot be held.
     */
    @JSONField(name = "total_fee")
    private int totalFee;
    @JSONField(name = "total_adjust_fee")
    private int totalAdjustFee;
    @JSONField(name = "total_discount_fee")
    private int totalDiscountFee;
    @JSONField(name = "post_fee")
    private int postage;
    /**
     * The four times are longs, copied as they arrive with no conversion, so values beyond the int
     * range still fit.
     */
    @JSONField(name = "created_at")
    private long createdAt;
    @JSONField(name = "pay_time")
    private long payTime;
    @JSONField(name = "shipping_time")
    private long shippingTime;
    @JSONField(name = "timeout_handle_time")
    private long timeoutHandleTime;
    /**
     * shippingType and needInvoice stay raw ints; nothing here maps them to names or to booleans.
     */
    @JSONField(name = "shipping_type")
    private int shippingType;
    @JSONField(name = "need_invoice")
    private int needInvoice;
    @JSONField(name = "buyer_message")
    private String buyerMessage;
    /**
     * Filled from the JSON key "items"; it stays null if the key is absent, and the Parcel round
     * trip keeps that null.
     */
    @JSONField(name = "items")
    private List<OrderDetailsGoods> orderGoodsList;
    @JSONField(name = "address")
    private OrderAddress orderAddress;
    @JSONField(name = "virtual_coupon")
    private VirtualCoupon virtualCoupon;

    public OrderDetails() {
    }

    /**
     * Reads in write order: three strings, five ints, four longs, two ints, a string, the goods
     * list, then address and coupon. Reading an int where a long was written would shift every
     * field after it.
     */
    protected OrderDetails(Parcel in) {
        id = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        status = in.readInt();
        totalFee = in.readInt();
        totalAdjustFee = in.readInt();
        totalDiscountFee = in.readInt();
        postage = in.readInt();
        createdAt = in.readLong();
        payTime = in.readLong();
        shippingTime = in.readLong();
        timeoutHandleTime = in.readLong();
        shippingType = in.readInt();
        needInvoice = in.readInt();
        buyerMessage = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null; otherwise it
        // builds a new list with the element CREATOR.
        orderGoodsList = in.createTypedArrayList(OrderDetailsGoods.CREATOR);
        // readParcelable needs a class loader that can find the class named in the Parcel; a null
        // written by writeParcelable reads back as null.
        orderAddress = in.readParcelable(OrderAddress.class.getClassLoader());
        virtualCoupon = in.readParcelable(VirtualCoupon.class.getClassLoader());
    }

    public static final Creator<OrderDetails> CREATOR = new Creator<OrderDetails>() {
        @Override
        public OrderDetails createFromParcel(Parcel in) {
            return new OrderDetails(in);
        }

        @Override
        public OrderDetails[] newArray(int size) {
            return new OrderDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor's order and passes flags on to the nested address and coupon so they
     * are written in the same context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeInt(status);
        dest.writeInt(totalFee);
        dest.writeInt(totalAdjustFee);
        dest.writeInt(totalDiscountFee);
        dest.writeInt(postage);
        dest.writeLong(createdAt);
        dest.writeLong(payTime);
        dest.writeLong(shippingTime);
        dest.writeLong(timeoutHandleTime);
        dest.writeInt(shippingType);
        dest.writeInt(needInvoice);
        dest.writeString(buyerMessage);
        dest.writeTypedList(orderGoodsList);
        dest.writeParcelable(orderAddress, flags);
        dest.writeParcelable(virtualCoupon, flags);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getTotalAdjustFee() {
        return totalAdjustFee;
    }

    public void setTotalAdjustFee(int totalAdjustFee) {
        this.totalAdjustFee = totalAdjustFee;
    }

    public int getTotalDiscountFee() {
        return totalDiscountFee;
    }

    public void setTotalDiscountFee(int totalDiscountFee) {
        this.totalDiscountFee = totalDiscountFee;
    }

    public int getPostage() {
        return postage;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(long shippingTime) {
        this.shippingTime = shippingTime;
    }

    public long getTimeoutHandleTime() {
        return timeoutHandleTime;
    }

    public void setTimeoutHandleTime(long timeoutHandleTime) {
        this.timeoutHandleTime = timeoutHandleTime;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public int getNeedInvoice() {
        return needInvoice;
    }

    public void setNeedInvoice(int needInvoice) {
        this.needInvoice = needInvoice;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public List<OrderDetailsGoods> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<OrderDetailsGoods> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public OrderAddress getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(OrderAddress orderAddress) {
        this.orderAddress = orderAddress;
    }

    public VirtualCoupon getVirtualCoupon() {
        return virtualCoupon;
    }

    public void setVirtualCoupon(VirtualCoupon virtualCoupon) {
        this.virtualCoupon = virtualCoupon;
    }
}
