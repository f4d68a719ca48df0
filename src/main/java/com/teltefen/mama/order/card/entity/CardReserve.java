/*
 * Carries a card item booking from the server's JSON into the app and between screens. fastjson
 * fills the six string fields by their JSONField keys. writeToParcel and the Parcel constructor
 * move all six as strings in field order, and CREATOR rebuilds the booking through that
 * constructor.
 */
package com.teltefen.mama.order.card.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A booking of a card's item: the item and the card, and the ticket code with its QR code's
 * address that the store scans.
 */
public class CardReserve implements Parcelable {
    @JSONField(name = "item_name")
    private String itemName;
    @JSONField(name = "item_pic")
    private String itemPic;
    @JSONField(name = "content_name")
    private String contentName;
    @JSONField(name = "content_pic")
    private String contentPic;
    /**
     * The ticket code and the QR image address are held as two separate strings, each as the JSON
     * gives it; nothing here derives one from the other.
     */
    @JSONField(name = "ticket_code")
    private String ticketCode;
    @JSONField(name = "qrcode_url")
    private String qrcodeUrl;

    public CardReserve() {
    }

    /**
     * All six values are strings, so swapping two reads would not fail but would put values into
     * the wrong fields; keep the order in step with writeToParcel.
     */
    protected CardReserve(Parcel in) {
        itemName = in.readString();
        itemPic = in.readString();
        contentName = in.readString();
        contentPic = in.readString();
        ticketCode = in.readString();
        qrcodeUrl = in.readString();
    }

    public static final Creator<CardReserve> CREATOR = new Creator<CardReserve>() {
        @Override
        public CardReserve createFromParcel(Parcel in) {
            return new CardReserve(in);
        }

        @Override
        public CardReserve[] newArray(int size) {
            return new CardReserve[size];
        }
    };

    /**
     * Zero: none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemName);
        dest.writeString(itemPic);
        dest.writeString(contentName);
        dest.writeString(contentPic);
        dest.writeString(ticketCode);
        dest.writeString(qrcodeUrl);
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPic() {
        return itemPic;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentPic() {
        return contentPic;
    }

    public void setContentPic(String contentPic) {
        this.contentPic = contentPic;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
}
