/*
 * Holds the charge breakdown for one shop at order submission: tax, postage, goods total, grand
 * total and discount. Every amount is a long, read and written exactly as the server keys supply
 * it. The class does no arithmetic and never checks that the grand total agrees with the other
 * amounts. The parcel holds the shop id followed by the five longs in declaration order.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CommitOrderCharge implements Parcelable {

    /**
     * Ties this breakdown to one shop. Each of the CommitOrder classes in this package carries the
     * same "shop_id" key.
     */
    @JSONField(name = "shop_id")
    private String storeId;

    /**
     * 税费
     */
    @JSONField(name = "tax_fee")
    private long taxPrice;

    /**
     * 邮费
     */
    @JSONField(name = "postage")
    private long postPrice;

    /**
     * 商品总费
     */
    @JSONField(name = "total_item_fee")
    private long allGoodsPrice;

    /**
     * 总费
     */
    @JSONField(name = "total_fee")
    private long allPrice;

    /**
     * 优惠费用
     */
    @JSONField(name = "discount_fee")
    private long discountMoney;

    public CommitOrderCharge() {
    }

    /**
     * All five amounts are longs, so swapping two reads or two writes raises no error. For
     * example, if tax 100 and postage 800 were read in the wrong order, the tax would silently
     * become 800. Keep this sequence identical to writeToParcel.
     */
    protected CommitOrderCharge(Parcel in) {
        storeId = in.readString();
        taxPrice = in.readLong();
        postPrice = in.readLong();
        allGoodsPrice = in.readLong();
        allPrice = in.readLong();
        discountMoney = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeLong(taxPrice);
        dest.writeLong(postPrice);
        dest.writeLong(allGoodsPrice);
        dest.writeLong(allPrice);
        dest.writeLong(discountMoney);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to recreate charges from a parcel.
     */
    public static final Creator<CommitOrderCharge> CREATOR = new Creator<CommitOrderCharge>() {
        @Override
        public CommitOrderCharge createFromParcel(Parcel in) {
            return new CommitOrderCharge(in);
        }

        @Override
        public CommitOrderCharge[] newArray(int size) {
            return new CommitOrderCharge[size];
        }
    };

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public long getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(long taxPrice) {
        this.taxPrice = taxPrice;
    }

    public long getPostPrice() {
        return postPrice;
    }

    public void setPostPrice(long postPrice) {
        this.postPrice = postPrice;
    }

    public long getAllGoodsPrice() {
        return allGoodsPrice;
    }

    public void setAllGoodsPrice(long allGoodsPrice) {
        this.allGoodsPrice = allGoodsPrice;
    }

    public long getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(long allPrice) {
        this.allPrice = allPrice;
    }

    public long getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(long discountMoney) {
        this.discountMoney = discountMoney;
    }
}
