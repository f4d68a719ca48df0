/*
 * Holds one goods line of an order. fastjson fills it from JSON, and each @JSONField names the
 * JSON key a field is read from and written to. It can also be passed between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel move all 39 fields as one fixed
 * sequence of strings, ints, one float and longs, so the two lists must stay in the same order.
 * CREATOR is how Android rebuilds an instance from that sequence. The public no-argument
 * constructor and the setters give fastjson a way to create and fill an instance, and the getters
 * expose the stored values unchanged.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderDetailsGoods implements Parcelable {

    /**
     * The JSON key id lands in orderGoodsId, while order_id and item_id below fill orderId and
     * goodsId. The Java names do not match the keys one for one, so search by the key string when
     * tracing a server field.
     */
    @JSONField(name = "id")
    private String orderGoodsId;
    @JSONField(name = "order_id")
    private String orderId;
    @JSONField(name = "item_id")
    private String goodsId;
    @JSONField(name = "sku_id")
    private String skuId;
    @JSONField(name = "fx_item_id")
    private String fxItemId;
    @JSONField(name = "fx_sku_id")
    private String fxSkuId;
    @JSONField(name = "cat_id")
    private String categoryId;
    @JSONField(name = "price")
    private int price;
    @JSONField(name = "market_price")
    private int marketPrice;
    /**
     * Filled from the JSON key quantity, not count. It is kept as a plain int with no check
     * against zero or negative values.
     */
    @JSONField(name = "quantity")
    private int count;
    @JSONField(name = "item_name")
    private String goodsName;
    @JSONField(name = "pic_url")
    private String picUrl;
    /**
     * sku_props and sku_props_str go to fields named ...Id and ...Name. Both are kept as raw
     * strings, and nothing in this class parses them.
     */
    @JSONField(name = "sku_props")
    private String skuPropsId;
    @JSONField(name = "sku_props_str")
    private String skuPropsName;
    @JSONField(name = "outer_id")
    private String outerId;
    @JSONField(name = "sku_outer_id")
    private String skuOuterId;
    /**
     * This is the only float in the class. It is written with writeFloat and read with readFloat
     * at the same position, so changing its type means changing both Parcel calls.
     */
    @JSONField(name = "tax_rate")
    private float taxRate;
    /**
     * total_item_fee is stored under the name goodsFee. This amount and the others below are ints
     * that the class only stores and passes on; it never adds them up or checks them against each
     * other.
     */
    @JSONField(name = "total_item_fee")
    private int goodsFee;
    @JSONField(name = "tax_fee")
    private int taxFee;
    @JSONField(name = "payment")
    private int payment;
    @JSONField(name = "total_fee")
    private int totalFee;
    @JSONField(name = "total_adjust_fee")
    private int adjustFee;
    @JSONField(name = "total_discount_fee")
    private int discountFee;
    @JSONField(name = "promotion_description")
    private String promotionDescription;
    @JSONField(name = "divide_point_fee")
    private int dividePointFee;
    @JSONField(name = "divide_order_fee")
    private int divideOrderFee;
    @JSONField(name = "divide_discount_fee")
    private int divideDiscountFee;
    @JSONField(name = "fenxiao_profit")
    private int fenxiaoProfit;
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "sent_quantity")
    private int sentQuantity;
    @JSONField(name = "refund_id")
    private String refundId;
    @JSONField(name = "refund_fee")
    private int refundFee;
    @JSONField(name = "refund_status")
    private int refundStatus;
    /**
     * is_service arrives as an int and is kept as a number, with no conversion to a boolean.
     */
    @JSONField(name = "is_service")
    private int isService;
    @JSONField(name = "version")
    private String version;
    /**
     * created_at, updated_at, start_time and end_time are longs written with writeLong after every
     * other field, so they form the tail of the Parcel sequence.
     */
    @JSONField(name = "created_at")
    private long createdAt;
    @JSONField(name = "updated_at")
    private long updatedAt;
    /**
     * start_time and end_time use an m prefix on the field, while their accessors are getStartTime
     * and setStartTime. The JSON key, the field name and the accessor name therefore all differ.
     */
    @JSONField(name = "start_time")
    private long mStartTime;
    @JSONField(name = "end_time")
    private long mEndTime;

    /**
     * Leaves every field at its Java default (null for strings, zero for numbers) until fastjson
     * or the setters fill it.
     */
    public OrderDetailsGoods() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them, because a Parcel stores
     * values without names. If two reads of the same type were swapped, for example price and
     * marketPrice, each field would silently receive the other's value. If a string read and an
     * int read were swapped, every later field would be read from the wrong position. A null
     * string written by writeString reads back as null.
     */
    protected OrderDetailsGoods(Parcel in) {
        orderGoodsId = in.readString();
        orderId = in.readString();
        goodsId = in.readString();
        skuId = in.readString();
        fxItemId = in.readString();
        fxSkuId = in.readString();
        categoryId = in.readString();
        price = in.readInt();
        marketPrice = in.readInt();
        count = in.readInt();
        goodsName = in.readString();
        picUrl = in.readString();
        skuPropsId = in.readString();
        skuPropsName = in.readString();
        outerId = in.readString();
        skuOuterId = in.readString();
        // taxRate is position 17 in the sequence, after seven strings, three ints and six more
        // strings. The float must be read exactly here to keep the ints that follow aligned.
        taxRate = in.readFloat();
        goodsFee = in.readInt();
        taxFee = in.readInt();
        payment = in.readInt();
        totalFee = in.readInt();
        adjustFee = in.readInt();
        discountFee = in.readInt();
        promotionDescription = in.readString();
        dividePointFee = in.readInt();
        divideOrderFee = in.readInt();
        divideDiscountFee = in.readInt();
        fenxiaoProfit = in.readInt();
        status = in.readInt();
        sentQuantity = in.readInt();
        refundId = in.readString();
        refundFee = in.readInt();
        refundStatus = in.readInt();
        isService = in.readInt();
        version = in.readString();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        mStartTime = in.readLong();
        mEndTime = in.readLong();
    }

    /**
     * Writes the 39 fields in the order the Parcel constructor reads them, so adding a field means
     * adding it at the same place in both methods. flags goes unused because no nested Parcelable
     * is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderGoodsId);
        dest.writeString(orderId);
        dest.writeString(goodsId);
        dest.writeString(skuId);
        dest.writeString(fxItemId);
        dest.writeString(fxSkuId);
        dest.writeString(categoryId);
        dest.writeInt(price);
        dest.writeInt(marketPrice);
        dest.writeInt(count);
        dest.writeString(goodsName);
        dest.writeString(picUrl);
        dest.writeString(skuPropsId);
        dest.writeString(skuPropsName);
        dest.writeString(outerId);
        dest.writeString(skuOuterId);
        dest.writeFloat(taxRate);
        dest.writeInt(goodsFee);
        dest.writeInt(taxFee);
        dest.writeInt(payment);
        dest.writeInt(totalFee);
        dest.writeInt(adjustFee);
        dest.writeInt(discountFee);
        dest.writeString(promotionDescription);
        dest.writeInt(dividePointFee);
        dest.writeInt(divideOrderFee);
        dest.writeInt(divideDiscountFee);
        dest.writeInt(fenxiaoProfit);
        dest.writeInt(status);
        dest.writeInt(sentQuantity);
        dest.writeString(refundId);
        dest.writeInt(refundFee);
        dest.writeInt(refundStatus);
        dest.writeInt(isService);
        dest.writeString(version);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
    }

    /**
     * Zero tells Android the written contents hold no file descriptors that need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances.
     * createFromParcel simply hands the Parcel to the protected constructor.
     */
    public static final Creator<OrderDetailsGoods> CREATOR = new Creator<OrderDetailsGoods>() {
        @Override
        public OrderDetailsGoods createFromParcel(Parcel in) {
            return new OrderDetailsGoods(in);
        }

        // Returns an array of the requested size with every slot null.
        @Override
        public OrderDetailsGoods[] newArray(int size) {
            return new OrderDetailsGoods[size];
        }
    };

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getFxItemId() {
        return fxItemId;
    }

    public void setFxItemId(String fxItemId) {
        this.fxItemId = fxItemId;
    }

    public String getFxSkuId() {
        return fxSkuId;
    }

    public void setFxSkuId(String fxSkuId) {
        this.fxSkuId = fxSkuId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public String getSkuPropsId() {
        return skuPropsId;
    }

    public void setSkuPropsId(String skuPropsId) {
        this.skuPropsId = skuPropsId;
    }

    public String getSkuPropsName() {
        return skuPropsName;
    }

    public void setSkuPropsName(String skuPropsName) {
        this.skuPropsName = skuPropsName;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public String getSkuOuterId() {
        return skuOuterId;
    }

    public void setSkuOuterId(String skuOuterId) {
        this.skuOuterId = skuOuterId;
    }

    public float getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(float taxRate) {
        this.taxRate = taxRate;
    }

    public int getGoodsFee() {
        return goodsFee;
    }

    public void setGoodsFee(int goodsFee) {
        this.goodsFee = goodsFee;
    }

    public int getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(int taxFee) {
        this.taxFee = taxFee;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getAdjustFee() {
        return adjustFee;
    }

    public void setAdjustFee(int adjustFee) {
        this.adjustFee = adjustFee;
    }

    public int getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(int discountFee) {
        this.discountFee = discountFee;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public int getDividePointFee() {
        return dividePointFee;
    }

    public void setDividePointFee(int dividePointFee) {
        this.dividePointFee = dividePointFee;
    }

    public int getDivideOrderFee() {
        return divideOrderFee;
    }

    public void setDivideOrderFee(int divideOrderFee) {
        this.divideOrderFee = divideOrderFee;
    }

    public int getDivideDiscountFee() {
        return divideDiscountFee;
    }

    public void setDivideDiscountFee(int divideDiscountFee) {
        this.divideDiscountFee = divideDiscountFee;
    }

    public int getFenxiaoProfit() {
        return fenxiaoProfit;
    }

    public void setFenxiaoProfit(int fenxiaoProfit) {
        this.fenxiaoProfit = fenxiaoProfit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSentQuantity() {
        return sentQuantity;
    }

    public void setSentQuantity(int sentQuantity) {
        this.sentQuantity = sentQuantity;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public int getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(int refundFee) {
        this.refundFee = refundFee;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getIsService() {
        return isService;
    }

    public void setIsService(int isService) {
        this.isService = isService;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }
}
