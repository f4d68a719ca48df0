/*
 * Wraps a store detail object together with its index in a list and a selection flag, so the three
 * can travel together through a Parcel. writeToParcel and the Parcel constructor handle the nested
 * object, the int and the flag in the same order.
 */
package com.teltefen.mama.launcher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltefen.mama.store.entity.StoreDetailsInfo;

/**
 * ShopEntity 标记：包含商店实体、它在一组数据中的位置以及是否被选中。
 */
public class ShopEntityMarker implements Parcelable {

    // 商店实体
    private StoreDetailsInfo mShopEntity;
    // 商店在一组数据中的位置
    private int mPosition;
    // List Item 是否被选中
    private boolean isSelect;

    public ShopEntityMarker() {
    }

    /**
     * Reads the nested store object with its own class loader, then the position, then the flag.
     * This order mirrors writeToParcel.
     */
    protected ShopEntityMarker(Parcel in) {
        mShopEntity = in.readParcelable(StoreDetailsInfo.class.getClassLoader());
        mPosition = in.readInt();
        // Any non-zero byte reads as true, while writeToParcel only ever writes 1 or 0.
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null store object is written as a null marker by writeParcelable, so readParcelable
        // returns null for it on the other side.
        dest.writeParcelable(mShopEntity, flags);
        dest.writeInt(mPosition);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopEntityMarker> CREATOR = new Creator<ShopEntityMarker>() {
        @Override
        public ShopEntityMarker createFromParcel(Parcel in) {
            return new ShopEntityMarker(in);
        }

        @Override
        public ShopEntityMarker[] newArray(int size) {
            return new ShopEntityMarker[size];
        }
    };

    public StoreDetailsInfo getShopEntity() {
        return mShopEntity;
    }

    public void setShopEntity(StoreDetailsInfo shopEntity) {
        mShopEntity = shopEntity;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
