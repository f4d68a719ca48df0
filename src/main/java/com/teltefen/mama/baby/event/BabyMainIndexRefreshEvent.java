/*
 * Carries what a refresh of the baby main page needs: the current baby's userId and index, the
 * list of babies, whether the current baby is among them, and an int haveFriends value. It is
 * filled through setters after the no-arg constructor and flattened into an Android Parcel, with
 * each baby in the list written and rebuilt by the BabysEntity CREATOR.
 */
package com.teltefen.mama.baby.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltefen.mama.baby.entity.BabyMainIndexEntity;

import java.util.List;

/**
 * <p>刷新宝贝主页</p>
 */

public class BabyMainIndexRefreshEvent implements Parcelable {

    public static final Creator<BabyMainIndexRefreshEvent> CREATOR = new Creator<BabyMainIndexRefreshEvent>() {
        @Override
        public BabyMainIndexRefreshEvent createFromParcel(Parcel source) {
            return new BabyMainIndexRefreshEvent(source);
        }

        @Override
        public BabyMainIndexRefreshEvent[] newArray(int size) {
            return new BabyMainIndexRefreshEvent[size];
        }
    };

    /**
     * 是否包含当前宝宝
     */
    private boolean isContainCurrentBaby;

    /**
     * 当前宝宝的 userId
     */
    private String babyUserId;
    /**
     * Stored and parcelled as a plain int; no value is checked or mapped here.
     */
    private int haveFriends;
    /**
     * 当前宝宝的位置
     */
    private int currentBabyIndex;

    /**
     * 宝宝集合
     */
    private List<BabyMainIndexEntity.BabysEntity> babyEntities;


    public boolean isContainCurrentBaby() {
        return isContainCurrentBaby;
    }

    public void setContainCurrentBaby(boolean containCurrentBaby) {
        isContainCurrentBaby = containCurrentBaby;
    }

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public int getHaveFriends() {
        return haveFriends;
    }

    public void setHaveFriends(int haveFriends) {
        this.haveFriends = haveFriends;
    }

    public int getCurrentBabyIndex() {
        return currentBabyIndex;
    }

    /**
     * Accepts any int; nothing in this class ties the index to the size of babyEntities or checks
     * that it is non-negative.
     */
    public void setCurrentBabyIndex(int currentBabyIndex) {
        this.currentBabyIndex = currentBabyIndex;
    }

    public List<BabyMainIndexEntity.BabysEntity> getBabyEntities() {
        return babyEntities;
    }

    public void setBabyEntities(List<BabyMainIndexEntity.BabysEntity> babyEntities) {
        this.babyEntities = babyEntities;
    }

    public BabyMainIndexRefreshEvent() {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order, babyUserId, currentBabyIndex, babyEntities, haveFriends, then the flag
        // byte, differs from the field declaration order and is the order the Parcel constructor
        // must read in.
        dest.writeString(this.babyUserId);
        dest.writeInt(this.currentBabyIndex);
        dest.writeTypedList(this.babyEntities);
        dest.writeInt(this.haveFriends);
        // true is written as 1 and false as 0; reading treats any non-zero byte as true.
        dest.writeByte(this.isContainCurrentBaby ? (byte) 1 : (byte) 0);
    }

    protected BabyMainIndexRefreshEvent(Parcel in) {

        this.babyUserId = in.readString();
        this.currentBabyIndex = in.readInt();
        this.babyEntities = in.createTypedArrayList(BabyMainIndexEntity.BabysEntity.CREATOR);
        this.haveFriends = in.readInt();
        this.isContainCurrentBaby = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
