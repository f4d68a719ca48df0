/*
 * Holds one store's share of an order-confirmation response and lets it move between Android
 * components as a Parcelable. fastjson decodes it through the @JSONField keys. The nested charge,
 * promotion and shipping-type objects and the goods list are parceled by their own Parcelable
 * code, so a whole order fits in one Parcel. The protected Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. A new field must go at the same position in both.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OrderSureOrder implements Parcelable {
    @JSONField(name = "charge")
    private OrderSureCharge mCharge;
    @JSONField(name = "has_invoice")
    private int hasInvoice;
    @JSONField(name = "items")
    private List<OrderSureGoods> mSureGoodsList;
    @JSONField(name = "promotion")
    private OrderSurePromotion mPromotion;
    @JSONField(name = "shipping_type")
    private OrderSureShippingType mShippingType;

    @JSONField(name = "shop_id")
    private String storeId;
    @JSONField(name = "shop_name")
    private String storeName;
    @JSONField(name = "post_remart")
    private String mPostMessage;

    private boolean isInvoice;
    private int mUserShippingType;
    private String mUserMessage;

    public OrderSureOrder() {
    }

    /**
     * Reads in the same sequence writeToParcel writes. One out-of-place read shifts every later
     * read and corrupts the object. Each nested Parcelable is read with its own class's loader so
     * its CREATOR can be found.
     */
    protected OrderSureOrder(Parcel in) {
        mCharge = in.readParcelable(OrderSureCharge.class.getClassLoader());
        hasInvoice = in.readInt();
        // createTypedArrayList gives back null when a null list was written, so mSureGoodsList may
        // be null after unparceling.
        mSureGoodsList = in.createTypedArrayList(OrderSureGoods.CREATOR);
        mPromotion = in.readParcelable(OrderSurePromotion.class.getClassLoader());
        mShippingType = in.readParcelable(OrderSureShippingType.class.getClassLoader());
        storeId = in.readString();
        storeName = in.readString();
        mPostMessage = in.readString();
        // The flag is stored as one byte, and any nonzero byte reads back as true.
        isInvoice = in.readByte() != 0;
        mUserShippingType = in.readInt();
        mUserMessage = in.readString();
    }

    /**
     * The platform calls this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<OrderSureOrder> CREATOR = new Creator<OrderSureOrder>() {
        @Override
        public OrderSureOrder createFromParcel(Parcel in) {
            return new OrderSureOrder(in);
        }

        @Override
        public OrderSureOrder[] newArray(int size) {
            return new OrderSureOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null nested objects are allowed here, because writeParcelable records the null and
        // readParcelable returns null on the reading side.
        dest.writeParcelable(mCharge, flags);
        dest.writeInt(hasInvoice);
        dest.writeTypedList(mSureGoodsList);
        dest.writeParcelable(mPromotion, flags);
        dest.writeParcelable(mShippingType, flags);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(mPostMessage);
        // Written as 1 or 0 to match the readByte in the constructor.
        dest.writeByte((byte) (isInvoice ? 1 : 0));
        dest.writeInt(mUserShippingType);
        dest.writeString(mUserMessage);
    }

    public OrderSureCharge getCharge() {
        return mCharge;
    }

    public void setCharge(OrderSureCharge charge) {
        mCharge = charge;
    }

    public int getHasInvoice() {
        return hasInvoice;
    }

    public void setHasInvoice(int hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    public List<OrderSureGoods> getSureGoodsList() {
        return mSureGoodsList;
    }

    public void setSureGoodsList(List<OrderSureGoods> sureGoodsList) {
        mSureGoodsList = sureGoodsList;
    }

    public OrderSurePromotion getPromotion() {
        return mPromotion;
    }

    public void setPromotion(OrderSurePromotion promotion) {
        mPromotion = promotion;
    }

    public OrderSureShippingType getShippingType() {
        return mShippingType;
    }

    public void setShippingType(OrderSureShippingType shippingType) {
        mShippingType = shippingType;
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

    public String getPostMessage() {
        return mPostMessage;
    }

    public void setPostMessage(String postMessage) {
        mPostMessage = postMessage;
    }

    public boolean isInvoice() {
        return isInvoice;
    }

    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
    }

    public int getUserShippingType() {
        return mUserShippingType;
    }

    public void setUserShippingType(int userShippingType) {
        mUserShippingType = userShippingType;
    }

    public String getUserMessage() {
        return mUserMessage;
    }

    public void setUserMessage(String userMessage) {
        mUserMessage = userMessage;
    }
}
