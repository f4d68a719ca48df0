/*
 * One cart row as fastjson parses it from the server, with store, goods, sku, price, count, status
 * and stock, which Android can also carry in a Parcel. The JSON keys in the annotations, not the
 * field names, decide the mapping, so a field can be renamed without breaking parsing.
 * writeToParcel and the Parcel constructor handle the same thirteen values in the same order,
 * eight strings and five ints interleaved; a field added to one must be added at the same place in
 * the other.
 */
package com.teltefen.mama.cart.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A row of the cart as the server answers it.
 */
public class Cart implements Parcelable {

    @JSONField(name = "id")
    private String id;
    /**
     * The server's shop_id and shop_name keys fill storeId and storeName.
     */
    @JSONField(name = "shop_id")
    private String storeId;
    @JSONField(name = "shop_name")
    private String storeName;
    /**
     * The server's item_id and item_name keys fill goodsId and goodsName.
     */
    @JSONField(name = "item_id")
    private String goodsId;
    @JSONField(name = "item_name")
    private String goodsName;
    @JSONField(name = "pic_url")
    private String picUrl;
    /**
     * price and marketPrice are ints taken as the server sends them; no unit is converted here.
     */
    @JSONField(name = "price")
    private int price;
    @JSONField(name = "market_price")
    private int marketPrice;
    @JSONField(name = "sku_id")
    private String skuId;
    @JSONField(name = "sku_props_str")
    private String skuPropsStr;
    /**
     * The JSON key num fills buyCount, the number of this sku in the cart.
     */
    @JSONField(name = "num")
    private int buyCount;
    @JSONField(name = "status")
    private int status;
    /**
     * The JSON key quantity fills stockCount, which is distinct from buyCount.
     */
    @JSONField(name = "quantity")
    private int stockCount;

    public Cart() {
    }

    /**
     * Reads back in write order: a value read out of place would land in the wrong field, a string
     * read where an int was written would fail or be garbage.
     */
    protected Cart(Parcel in) {
        id = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        goodsId = in.readString();
        goodsName = in.readString();
        picUrl = in.readString();
        price = in.readInt();
        marketPrice = in.readInt();
        skuId = in.readString();
        skuPropsStr = in.readString();
        buyCount = in.readInt();
        status = in.readInt();
        stockCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(picUrl);
        dest.writeInt(price);
        dest.writeInt(marketPrice);
        dest.writeString(skuId);
        dest.writeString(skuPropsStr);
        dest.writeInt(buyCount);
        dest.writeInt(status);
        dest.writeInt(stockCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Cart> CREATOR = new Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return new Cart(in);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };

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

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuPropsStr() {
        return skuPropsStr;
    }

    public void setSkuPropsStr(String skuPropsStr) {
        this.skuPropsStr = skuPropsStr;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }
}
