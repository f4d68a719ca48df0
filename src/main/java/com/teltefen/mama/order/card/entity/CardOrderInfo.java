/*
 * Holds one card order as decoded from JSON and passes it between Android components as a
 * Parcelable. fastjson fills the private fields through the names given in each JSONField
 * annotation. The Parcel constructor and writeToParcel copy the same fields by hand in one fixed
 * order. Nested reservation entries are kept as a list of CardOrderItem and parcelled with that
 * type's own CREATOR. The public getters and setters only read and write the fields, with no
 * checks or conversion.
 */
package com.teltefen.mama.order.card.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CardOrderInfo implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel and to size arrays of them;
     * createFromParcel hands off to the protected Parcel constructor.
     */
    public static final Creator<CardOrderInfo> CREATOR = new Creator<CardOrderInfo>() {
        @Override
        public CardOrderInfo createFromParcel(Parcel source) {
            return new CardOrderInfo(source);
        }

        @Override
        public CardOrderInfo[] newArray(int size) {
            return new CardOrderInfo[size];
        }
    };

    public CardOrderInfo() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. The Parcel holds no
     * field names, so adding, removing or reordering a field in one method but not the other
     * shifts every later value, for example reading a long where an int was written. The list is
     * rebuilt through CardOrderItem.CREATOR, and a list written as null comes back as null.
     */
    protected CardOrderInfo(Parcel in) {
        id = in.readString();
        buyerId = in.readString();
        buyerName = in.readString();
        status = in.readInt();
        sellerStoreId = in.readString();
        sellerStoreName = in.readString();
        paymentType = in.readString();
        paymentName = in.readString();
        totalFee = in.readLong();
        payment = in.readLong();
        payTime = in.readLong();
        createdAt = in.readLong();
        goodsId = in.readString();
        goodsName = in.readString();
        price = in.readLong();
        quantity = in.readInt();
        goodsImage = in.readString();
        cardNumber = in.readString();
        contact = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        totalTimes = in.readInt();
        residueTimes = in.readInt();
        mOrderItems = in.createTypedArrayList(CardOrderItem.CREATOR);
    }

    /**
     * Writes each field with the call for its own type, strings, ints and longs, and ends with the
     * nested item list; this sequence is the contract the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.buyerId);
        dest.writeString(this.buyerName);
        dest.writeInt(this.status);
        dest.writeString(this.sellerStoreId);
        dest.writeString(this.sellerStoreName);
        dest.writeString(this.paymentType);
        dest.writeString(this.paymentName);
        dest.writeLong(this.totalFee);
        dest.writeLong(this.payment);
        dest.writeLong(this.payTime);
        dest.writeLong(this.createdAt);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeLong(this.price);
        dest.writeInt(this.quantity);
        dest.writeString(this.goodsImage);
        dest.writeString(this.cardNumber);
        dest.writeString(this.contact);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.totalTimes);
        dest.writeInt(this.residueTimes);
        dest.writeTypedList(this.mOrderItems);
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @JSONField(name = "id")
    private String id;

    @JSONField(name = "buyer_id")
    private String buyerId;

    @JSONField(name = "buyer_name")
    private String buyerName;

    /**
     * Kept as the raw int from the JSON; no mapping of its values to named states is done here.
     */
    @JSONField(name = "status")
    private int status;

    /**
     * The JSON key says shop while the Java name says store; the accessors and the Parcel code
     * both use the Java name.
     */
    @JSONField(name = "seller_shop_id")
    private String sellerStoreId;

    @JSONField(name = "seller_shop_name")
    private String sellerStoreName;

    @JSONField(name = "payment_type")
    private String paymentType;

    @JSONField(name = "payment_name")
    private String paymentName;

    /**
     * Amounts are longs, so JSON numbers are taken as whole values; this class does no unit
     * conversion.
     */
    @JSONField(name = "total_fee")
    private long totalFee;

    @JSONField(name = "payment")
    private long payment;

    /**
     * Times are stored as raw longs exactly as received, and their unit is set by the JSON source,
     * not here.
     */
    @JSONField(name = "pay_time")
    private long payTime;

    @JSONField(name = "created_at")
    private long createdAt;

    // 商品
    @JSONField(name = "item_id")
    private String goodsId;

    /**
     * The goods fields from here to goodsImage describe a single item on the order, read from the
     * item_* and pic_url keys.
     */
    @JSONField(name = "item_name")
    private String goodsName;

    @JSONField(name = "price")
    private long price;

    @JSONField(name = "quantity")
    private int quantity;

    @JSONField(name = "pic_url")
    private String goodsImage;

    @JSONField(name = "card_number")
    private String cardNumber;

    @JSONField(name = "contact")
    private String contact;

    @JSONField(name = "start_time")
    private long startTime;

    @JSONField(name = "end_time")
    private long endTime;

    /**
     * Together with residueTimes this holds the card's total and remaining use counts; nothing
     * here keeps residueTimes at or below totalTimes.
     */
    @JSONField(name = "total_times")
    private int totalTimes;

    @JSONField(name = "residue_times")
    private int residueTimes;

    /**
     * Filled from the reservations array and left null when that key is absent. It is parcelled
     * with writeTypedList, so each element must be a CardOrderItem.
     */
    @JSONField(name = "reservations")
    private List<CardOrderItem> mOrderItems;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSellerStoreId() {
        return sellerStoreId;
    }

    public void setSellerStoreId(String sellerStoreId) {
        this.sellerStoreId = sellerStoreId;
    }

    public String getSellerStoreName() {
        return sellerStoreName;
    }

    public void setSellerStoreName(String sellerStoreName) {
        this.sellerStoreName = sellerStoreName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public long getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(long totalFee) {
        this.totalFee = totalFee;
    }

    public long getPayment() {
        return payment;
    }

    public void setPayment(long payment) {
        this.payment = payment;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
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

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getResidueTimes() {
        return residueTimes;
    }

    public void setResidueTimes(int residueTimes) {
        this.residueTimes = residueTimes;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<CardOrderItem> getOrderItems() {
        return mOrderItems;
    }

    public void setOrderItems(List<CardOrderItem> orderItems) {
        mOrderItems = orderItems;
    }

}
