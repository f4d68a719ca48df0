/*
 * The cart screen's own form of a cart row: the same values as Cart except storeName, plus a
 * checked flag for selection, and storeId to group rows by store. Unlike Cart it carries no JSON
 * annotations, so any JSON mapping would follow the field names. writeToParcel and the Parcel
 * constructor handle the same thirteen values in the same order, ending with checked as one byte;
 * a field added to one must be added at the same place in the other.
 */
package com.teltefen.mama.cart.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goods in the cart as the cart screen shows them, grouped by store.
 */
public class CartGoods implements Parcelable {

    private String id;
    private String storeId;
    private String goodsId;
    private String goodsName;
    private String picUrl;
    private int price;
    private int marketPrice;
    private String skuId;
    private String skuPropsStr;
    private int buyCount;
    private int status;
    private int stockCount;
    /**
     * Selection state kept on the screen side; it is not among the server's Cart fields.
     */
    private boolean checked;

    public CartGoods() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, or values land in the wrong fields.
     */
    protected CartGoods(Parcel in) {
        id = in.readString();
        storeId = in.readString();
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
        // The byte is 1 for true and 0 for false; any nonzero byte reads back as true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(storeId);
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
        // Written last, so a field added after checked must be read after it too.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CartGoods> CREATOR = new Creator<CartGoods>() {
        @Override
        public CartGoods createFromParcel(Parcel in) {
            return new CartGoods(in);
        }

        @Override
        public CartGoods[] newArray(int size) {
            return new CartGoods[size];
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
