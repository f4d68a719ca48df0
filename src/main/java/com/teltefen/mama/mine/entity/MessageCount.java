/*
 * Holds unread message counts for five categories, forum, mengbao, trade, system and merchant,
 * each filled by fastjson from a JSON key of the same name, and carries them through a Parcel. The
 * Parcel constructor reads the five ints in the same order writeToParcel writes them. Because
 * every field is an int, a mismatch in order would not fail but would put counts in the wrong
 * categories. Any key missing from the JSON leaves its count at the int default of zero.
 */
package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 未读消息数
 */
public class MessageCount implements Parcelable {
    @JSONField(name = "forum")
    private int forum;                       // 论坛
    @JSONField(name = "mengbao")
    private int mengbao;                     // 萌宝
    @JSONField(name = "trade")
    private int trade;                       // 交易
    @JSONField(name = "system")
    private int system;                      // 系统
    @JSONField(name = "merchant")
    private int merchant;                    // 商家

    public MessageCount() {
    }

    /**
     * The order here is forum, mengbao, trade, system, merchant. A new field must go at the same
     * position in both this constructor and writeToParcel.
     */
    protected MessageCount(Parcel in) {
        forum = in.readInt();
        mengbao = in.readInt();
        trade = in.readInt();
        system = in.readInt();
        merchant = in.readInt();
    }

    public static final Creator<MessageCount> CREATOR = new Creator<MessageCount>() {
        @Override
        public MessageCount createFromParcel(Parcel in) {
            return new MessageCount(in);
        }

        @Override
        public MessageCount[] newArray(int size) {
            return new MessageCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(forum);
        dest.writeInt(mengbao);
        dest.writeInt(trade);
        dest.writeInt(system);
        dest.writeInt(merchant);
    }

    public int getForum() {
        return forum;
    }

    public void setForum(int forum) {
        this.forum = forum;
    }

    public int getMengbao() {
        return mengbao;
    }

    public void setMengbao(int mengbao) {
        this.mengbao = mengbao;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public int getMerchant() {
        return merchant;
    }

    public void setMerchant(int merchant) {
        this.merchant = merchant;
    }
}
