/*
 * Describes one line of an order to be submitted: store, goods and SKU ids plus a quantity. These
 * map to JSON through the @JSONField keys, and the object is passed between components as a
 * Parcelable. isVirtual travels in the Parcel like the other fields but has no @JSONField name
 * mapping here.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The goods for committing order.
 */
public class CommitOrderGoods implements Parcelable {

    /** The store id. */
    @JSONField(name = "shop_id")
    private String storeId;

    /** The goods id. */
    @JSONField(name = "item_id")
    private String goodsId;

    /** The sku id. */
    @JSONField(name = "sku_id")
    private String skuId;

    /** The count. */
    @JSONField(name = "quantity")
    private int count;

    /**
     * Held as an int rather than a boolean, and parceled with writeInt and readInt.
     */
    private int isVirtual;

    public CommitOrderGoods() {
    }

    /**
     * Three strings, then the count, then isVirtual; writeToParcel at the end of the class must
     * keep the same order.
     */
    protected CommitOrderGoods(Parcel in) {
        storeId = in.readString();
        goodsId = in.readString();
        skuId = in.readString();
        count = in.readInt();
        isVirtual = in.readInt();
    }

    public static final Creator<CommitOrderGoods> CREATOR = new Creator<CommitOrderGoods>() {
        @Override
        public CommitOrderGoods createFromParcel(Parcel in) {
            return new CommitOrderGoods(in);
        }

        @Override
        public CommitOrderGoods[] newArray(int size) {
            return new CommitOrderGoods[size];
        }
    };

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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getCount() {
        return count;
    }

    /**
     * Zero or negative values are stored as given; nothing here checks the count.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the read order in the Parcel constructor.
        dest.writeString(storeId);
        dest.writeString(goodsId);
        dest.writeString(skuId);
        dest.writeInt(count);
        dest.writeInt(isVirtual);
    }
}
