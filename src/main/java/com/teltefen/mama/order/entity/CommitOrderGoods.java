/*
 * Describes one line of an order being submitted: the shop, goods, SKU and quantity. fastjson maps
 * each field to a server key. Parcelling writes and reads all four as strings in the same order.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CommitOrderGoods implements Parcelable {

    @JSONField(name = "shop_id")
    private String storeId;

    /**
     * 商品ID
     */
    @JSONField(name = "item_id")
    private String goodsId;

    /**
     * 商品SKU
     */
    @JSONField(name = "sku_id")
    private String skuId;

    /**
     * 购买数量
     */
    @JSONField(name = "quantity")
    private String count;

    public CommitOrderGoods() {
    }

    /**
     * The order here must match writeToParcel. All four fields are strings, so a mismatch swaps
     * values without any error.
     */
    protected CommitOrderGoods(Parcel in) {
        storeId = in.readString();
        goodsId = in.readString();
        skuId = in.readString();
        count = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(goodsId);
        dest.writeString(skuId);
        dest.writeString(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this field by name to rebuild lines from a parcel.
     */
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
