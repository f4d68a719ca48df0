/*
 * Holds the charge summary of an order being confirmed: tax, postage, goods total, overall total
 * and goods count, all read by fastjson. It also holds a newPostage value and a flag for whether
 * that value is set. As a Parcelable it writes these seven fields as ints, except the flag, which
 * goes into a byte in third place.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderSureCharge implements Parcelable {

    @JSONField(name = "tax_fee")
    private int taxFee;
    @JSONField(name = "postage")
    private int postage;
    private boolean hasNewPostage;
    private int newPostage;
    @JSONField(name = "total_item_fee")
    private int allGoodsPrice;
    @JSONField(name = "total_fee")
    private int allPrice;
    @JSONField(name = "item_count")
    private int goodsCount;

    public OrderSureCharge() {
    }

    protected OrderSureCharge(Parcel in) {
        taxFee = in.readInt();
        postage = in.readInt();
        // The flag is stored as one byte, and any nonzero byte reads back as true. So the 1
        // written by writeToParcel gives true and 0 gives false.
        hasNewPostage = in.readByte() != 0;
        newPostage = in.readInt();
        allGoodsPrice = in.readInt();
        allPrice = in.readInt();
        goodsCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taxFee);
        dest.writeInt(postage);
        dest.writeByte((byte) (hasNewPostage ? 1 : 0));
        dest.writeInt(newPostage);
        dest.writeInt(allGoodsPrice);
        dest.writeInt(allPrice);
        dest.writeInt(goodsCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderSureCharge> CREATOR = new Creator<OrderSureCharge>() {
        @Override
        public OrderSureCharge createFromParcel(Parcel in) {
            return new OrderSureCharge(in);
        }

        @Override
        public OrderSureCharge[] newArray(int size) {
            return new OrderSureCharge[size];
        }
    };

    public int getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(int taxFee) {
        this.taxFee = taxFee;
    }

    public int getPostage() {
        return postage;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public boolean isHasNewPostage() {
        return hasNewPostage;
    }

    public void setHasNewPostage(boolean hasNewPostage) {
        this.hasNewPostage = hasNewPostage;
    }

    public int getNewPostage() {
        return newPostage;
    }

    public void setNewPostage(int newPostage) {
        this.newPostage = newPostage;
    }

    public int getAllGoodsPrice() {
        return allGoodsPrice;
    }

    public void setAllGoodsPrice(int allGoodsPrice) {
        this.allGoodsPrice = allGoodsPrice;
    }

    public int getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(int allPrice) {
        this.allPrice = allPrice;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }
}
