/*
 * Carries one service item of a card order from the server's JSON into the app and between
 * screens. fastjson fills the eleven fields through their JSONField keys. writeToParcel and the
 * Parcel constructor move them in one fixed order, and CREATOR rebuilds the item through that
 * constructor.
 */
package com.teltefen.mama.order.card.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One service item of a card order: the card's goods, the item (content) it gives, its
 * status, when it was booked and used (seconds) and the comment written on it.
 */
public class CardOrderItem implements Parcelable {
    @JSONField(name = "id")
    private String id;
    /**
     * Field names and JSON keys are offset: itemId reads "order_item_id" and goodsId reads
     * "item_id". Code that wants the server's item_id must therefore call getGoodsId.
     */
    @JSONField(name = "order_item_id")
    private String itemId;
    @JSONField(name = "item_id")
    private String goodsId;
    @JSONField(name = "item_name")
    private String goodsName;
    @JSONField(name = "content_id")
    private String contentId;
    @JSONField(name = "content_name")
    private String contentName;
    @JSONField(name = "content_pic")
    private String contentPic;
    /**
     * Raw status number as sent; no value is checked or mapped here.
     */
    @JSONField(name = "status")
    private int status;
    /**
     * Both times are primitive longs, so each stays 0 when the JSON lacks its key.
     */
    @JSONField(name = "reserve_time")
    private long reserveTime;
    @JSONField(name = "use_time")
    private long useTime;
    /**
     * Held as a string and left null when the JSON gives no comment id, since no default is set.
     */
    @JSONField(name = "comment_id")
    private String commentId;

    public CardOrderItem() {
    }

    /**
     * Reads seven strings, the int status, the two longs, then the comment id string, in the same
     * order writeToParcel uses. A field added to one method must go to the same place in the
     * other.
     */
    protected CardOrderItem(Parcel in) {
        id = in.readString();
        itemId = in.readString();
        goodsId = in.readString();
        goodsName = in.readString();
        contentId = in.readString();
        contentName = in.readString();
        contentPic = in.readString();
        status = in.readInt();
        reserveTime = in.readLong();
        useTime = in.readLong();
        commentId = in.readString();
    }

    public static final Creator<CardOrderItem> CREATOR = new Creator<CardOrderItem>() {
        @Override
        public CardOrderItem createFromParcel(Parcel in) {
            return new CardOrderItem(in);
        }

        @Override
        public CardOrderItem[] newArray(int size) {
            return new CardOrderItem[size];
        }
    };

    /**
     * Zero: none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in field declaration order; any change here must be matched in the Parcel constructor
     * above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(itemId);
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(contentId);
        dest.writeString(contentName);
        dest.writeString(contentPic);
        dest.writeInt(status);
        dest.writeLong(reserveTime);
        dest.writeLong(useTime);
        dest.writeString(commentId);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
