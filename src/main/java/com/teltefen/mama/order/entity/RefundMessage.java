/*
 * Holds one entry of a refund conversation, parsed from JSON and passed as a Parcelable. The
 * Parcel constructor reads string, string, int, string, string, long in the order writeToParcel
 * writes them. The phase is kept as text, while the writer's role is a number.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One message of a refund's history: who wrote it (name and role: 1 buyer, 2 seller, 3 the
 * seller's sub-shop, 4 the platform), the refund's phase at that time, the text and when (seconds).
 */
public class RefundMessage implements Parcelable {
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "owner_name")
    private String ownerName;
    /**
     * The role is stored as the raw int; nothing in this class checks it against the four codes,
     * so any other number passes through unchanged.
     */
    @JSONField(name = "owner_role")
    private int ownerRole;
    @JSONField(name = "refund_phase")
    private String refundPhase;
    @JSONField(name = "content")
    private String content;
    /**
     * Creation time as a long; it is left at 0 when the key is missing from the JSON.
     */
    @JSONField(name = "created_at")
    private long createdAt;

    public RefundMessage() {
    }

    /**
     * ownerRole is read with readInt at the third position, so writeToParcel must write it with
     * writeInt there too; a mismatch shifts phase, content and time.
     */
    protected RefundMessage(Parcel in) {
        id = in.readString();
        ownerName = in.readString();
        ownerRole = in.readInt();
        refundPhase = in.readString();
        content = in.readString();
        createdAt = in.readLong();
    }

    /**
     * Lets the platform rebuild single messages and arrays of them from a Parcel.
     */
    public static final Creator<RefundMessage> CREATOR = new Creator<RefundMessage>() {
        @Override
        public RefundMessage createFromParcel(Parcel in) {
            return new RefundMessage(in);
        }

        @Override
        public RefundMessage[] newArray(int size) {
            return new RefundMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(ownerName);
        dest.writeInt(ownerRole);
        dest.writeString(refundPhase);
        dest.writeString(content);
        dest.writeLong(createdAt);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getOwnerRole() {
        return ownerRole;
    }

    public void setOwnerRole(int ownerRole) {
        this.ownerRole = ownerRole;
    }

    public String getRefundPhase() {
        return refundPhase;
    }

    public void setRefundPhase(String refundPhase) {
        this.refundPhase = refundPhase;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
