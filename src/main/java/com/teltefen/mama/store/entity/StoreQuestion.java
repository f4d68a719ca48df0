/*
 * Holds one question about a store and its reply, as parsed by fastjson. It carries the asker's
 * name and avatar, timestamps for asking and replying, and the avatar from the shop_avatar key. It
 * parcels these for passing between Android components. Both parcel methods handle the eight
 * fields in one order, with strings and two longs interleaved, so the two sequences must stay
 * matched.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A question asked about a store, with the store's reply.
 */
public class StoreQuestion implements Parcelable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "question")
    private String question;
    @JSONField(name = "user_name")
    private String userName;
    @JSONField(name = "user_avatar")
    private String userAavatar;
    @JSONField(name = "created_at")
    private long createdAt;
    /**
     * reply and replyAt are parsed independently and nothing here keeps them consistent. A
     * question without a reply can carry a null reply with a replyAt of 0.
     */
    @JSONField(name = "reply")
    private String reply;
    @JSONField(name = "reply_at")
    private long replyAt;
    /**
     * The JSON key shop_avatar is read into storeAvatar, following the shop-to-store renaming used
     * across these entities.
     */
    @JSONField(name = "shop_avatar")
    private String storeAvatar;

    public StoreQuestion() {
    }

    /**
     * Reads string, string, string, string, long, string, long, string, the same interleaving
     * writeToParcel uses. A long read where a string was written would misalign every later field.
     */
    protected StoreQuestion(Parcel in) {
        id = in.readString();
        question = in.readString();
        userName = in.readString();
        userAavatar = in.readString();
        createdAt = in.readLong();
        reply = in.readString();
        replyAt = in.readLong();
        storeAvatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(question);
        dest.writeString(userName);
        dest.writeString(userAavatar);
        dest.writeLong(createdAt);
        dest.writeString(reply);
        dest.writeLong(replyAt);
        dest.writeString(storeAvatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreQuestion> CREATOR = new Creator<StoreQuestion>() {
        @Override
        public StoreQuestion createFromParcel(Parcel in) {
            return new StoreQuestion(in);
        }

        @Override
        public StoreQuestion[] newArray(int size) {
            return new StoreQuestion[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAavatar() {
        return userAavatar;
    }

    public void setUserAavatar(String userAavatar) {
        this.userAavatar = userAavatar;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public long getReplyAt() {
        return replyAt;
    }

    public void setReplyAt(long replyAt) {
        this.replyAt = replyAt;
    }

    public String getStoreAvatar() {
        return storeAvatar;
    }

    public void setStoreAvatar(String storeAvatar) {
        this.storeAvatar = storeAvatar;
    }
}
