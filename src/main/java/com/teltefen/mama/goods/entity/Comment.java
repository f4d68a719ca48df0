/*
 * One comment as fastjson parses it, with its author, text, score, time, likes, photos, the reply,
 * and the goods and shop it belongs to, which Android can also carry in a Parcel. The JSON keys in
 * the annotations decide the mapping, so fields such as goodsId can be named apart from their
 * keys. writeToParcel and the Parcel constructor handle the same fifteen values in the same order,
 * with the reply nested as its own Parcelable; a field added to one must go at the same place in
 * the other.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A comment on goods, with its photos and the store's reply.
 */
public class Comment implements Parcelable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "user_name")
    private String userName;
    @JSONField(name = "user_avatar")
    private String userAvatar;
    @JSONField(name = "content")
    private String content;
    @JSONField(name = "score")
    private float score;
    /**
     * A long taken as the server sends it; no time unit is converted here.
     */
    @JSONField(name = "created_at")
    private long createdAt;
    @JSONField(name = "zan_count")
    private int zanCount;
    /**
     * An int rather than a boolean, kept as the server sends it and passed through the Parcel with
     * writeInt and readInt.
     */
    @JSONField(name = "is_zan")
    private int isZan;
    /**
     * All photo addresses in one string, as the server sends them; it is not split here.
     */
    @JSONField(name = "photo_urls")
    private String photoUrls;
    /**
     * Nested object from the reply key; may be null when the comment has none.
     */
    @JSONField(name = "reply")
    private CommentReply reply;
    @JSONField(name = "item_name")
    private String itemName;
    @JSONField(name = "item_pic")
    private String itemPic;
    @JSONField(name = "status")
    private int status;
    /**
     * The JSON keys item_id and shop_id fill goodsId and shopId.
     */
    @JSONField(name = "item_id")
    private String goodsId;
    @JSONField(name = "shop_id")
    private String shopId;

    public Comment() {
    }

    /**
     * Reads back in write order; a value read out of place shifts every field after it.
     */
    protected Comment(Parcel in) {
        id = in.readString();
        userName = in.readString();
        userAvatar = in.readString();
        content = in.readString();
        score = in.readFloat();
        createdAt = in.readLong();
        zanCount = in.readInt();
        isZan = in.readInt();
        photoUrls = in.readString();
        // readParcelable needs a class loader that can find CommentReply, and returns null when
        // null was written.
        reply = in.readParcelable(CommentReply.class.getClassLoader());
        itemName = in.readString();
        itemPic = in.readString();
        status = in.readInt();
        goodsId = in.readString();
        shopId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeString(content);
        dest.writeFloat(score);
        dest.writeLong(createdAt);
        dest.writeInt(zanCount);
        dest.writeInt(isZan);
        dest.writeString(photoUrls);
        // writeParcelable records the class name before the content, and records a null reply as
        // null, so a comment without a reply survives the round trip.
        dest.writeParcelable(reply, flags);
        dest.writeString(itemName);
        dest.writeString(itemPic);
        dest.writeInt(status);
        dest.writeString(goodsId);
        dest.writeString(shopId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public String getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(String photoUrls) {
        this.photoUrls = photoUrls;
    }

    public CommentReply getReply() {
        return reply;
    }

    public void setReply(CommentReply reply) {
        this.reply = reply;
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

    /** 4 when the comment can no longer be modified. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
