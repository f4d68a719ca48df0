/*
 * Describes one goods line on the confirmation, parsed from JSON and sent between components as a
 * Parcelable. The Parcel constructor reads three strings, three ints and two longs in the same
 * order writeToParcel writes them, so both sides must change together.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One line of goods on the order confirmation: name, picture, SKU text, prices in cents, the count
 * bought and, for vouchers, the time span in which it may be used (seconds).
 */
public class OrderSureGoods implements Parcelable {
    @JSONField(name = "item_name")
    private String name;
    @JSONField(name = "pic_url")
    private String picUrl;
    @JSONField(name = "sku_props_str")
    private String skuPropsStr;
    /**
     * Both prices are ints, and any line total is left to callers: price 1999 times buyCount 3
     * gives 5997, while a product above Integer.MAX_VALUE would overflow int arithmetic.
     */
    @JSONField(name = "price")
    private int price;
    @JSONField(name = "market_price")
    private int marketPrice;
    /**
     * The JSON key "quantity" fills buyCount; the Java name differs from the key, so renaming
     * either one needs the annotation kept in step.
     */
    @JSONField(name = "quantity")
    private int buyCount;
    /**
     * The start and end of the usable span are kept as sent; nothing here checks that start is not
     * after end or that either is non-zero.
     */
    @JSONField(name = "use_start_time")
    private long useStartTime;
    @JSONField(name = "use_end_time")
    private long useEndTime;

    public OrderSureGoods() {
    }

    /**
     * A null string written for the name, picture or SKU text reads back as null; primitives come
     * back as written, with 0 for fields never set.
     */
    protected OrderSureGoods(Parcel in) {
        name = in.readString();
        picUrl = in.readString();
        skuPropsStr = in.readString();
        price = in.readInt();
        marketPrice = in.readInt();
        buyCount = in.readInt();
        useStartTime = in.readLong();
        useEndTime = in.readLong();
    }

    public static final Creator<OrderSureGoods> CREATOR = new Creator<OrderSureGoods>() {
        @Override
        public OrderSureGoods createFromParcel(Parcel in) {
            return new OrderSureGoods(in);
        }

        @Override
        public OrderSureGoods[] newArray(int size) {
            return new OrderSureGoods[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(picUrl);
        dest.writeString(skuPropsStr);
        dest.writeInt(price);
        dest.writeInt(marketPrice);
        dest.writeInt(buyCount);
        dest.writeLong(useStartTime);
        dest.writeLong(useEndTime);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSkuPropsStr() {
        return skuPropsStr;
    }

    public void setSkuPropsStr(String skuPropsStr) {
        this.skuPropsStr = skuPropsStr;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public long getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(long useStartTime) {
        this.useStartTime = useStartTime;
    }

    public long getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(long useEndTime) {
        this.useEndTime = useEndTime;
    }
}
