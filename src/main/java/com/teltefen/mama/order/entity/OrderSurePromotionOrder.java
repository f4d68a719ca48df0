/*
 * One promotion entry on an order, parsed from JSON and passed as a Parcelable, with its id and
 * name read back in the order they were written.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A promotion on a store's whole order (OrderSurePromotion's "order" list): its id and name.
 */
public class OrderSurePromotionOrder implements Parcelable {
    @JSONField(name = "promotion_id")
    private String promotionId;
    @JSONField(name = "promotion_name")
    private String promotionName;

    public OrderSurePromotionOrder() {
    }

    /**
     * Reads id then name, mirroring writeToParcel; swapping either side would exchange the two
     * values.
     */
    protected OrderSurePromotionOrder(Parcel in) {
        promotionId = in.readString();
        promotionName = in.readString();
    }

    /**
     * Used by the platform to rebuild instances from a Parcel.
     */
    public static final Creator<OrderSurePromotionOrder> CREATOR = new Creator<OrderSurePromotionOrder>() {
        @Override
        public OrderSurePromotionOrder createFromParcel(Parcel in) {
            return new OrderSurePromotionOrder(in);
        }

        @Override
        public OrderSurePromotionOrder[] newArray(int size) {
            return new OrderSurePromotionOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotionId);
        dest.writeString(promotionName);
    }

    /**
     * Only getters are offered; within this class the Parcel constructor is the one place that
     * assigns the fields.
     */
    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }
}
