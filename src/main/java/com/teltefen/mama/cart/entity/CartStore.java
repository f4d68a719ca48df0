/*
 * Describes one group of cart goods: a store's id, name and goods, plus flags for whether it is
 * checked and whether it is the group of unavailable goods. It is Parcelable, so a group can be
 * written to a Parcel and rebuilt from it.
 */
package com.teltefen.mama.cart.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartStore implements Parcelable {

    private String storeId;
    private String storeName;
    private List<CartGoods> mGoodsList;
    /**
     * Starts false, and CartListRequest never sets it.
     */
    private boolean isChecked;
    /**
     * True only for the bucket CartListRequest builds for goods with status 0 or no stock. That
     * bucket has a null storeId and storeName.
     */
    private boolean isInvalid;

    public static final Creator<CartStore> CREATOR = new Creator<CartStore>() {
        @Override
        public CartStore createFromParcel(Parcel in) {
            return new CartStore(in);
        }

        @Override
        public CartStore[] newArray(int size) {
            return new CartStore[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public CartStore() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them. Booleans travel as one byte
     * each, with nonzero meaning true.
     */
    protected CartStore(Parcel in) {
        storeId = in.readString();
        storeName = in.readString();
        mGoodsList = in.createTypedArrayList(CartGoods.CREATOR);
        isChecked = in.readByte() != 0;
        isInvalid = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeTypedList(mGoodsList);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isInvalid ? 1 : 0));
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<CartGoods> getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(List<CartGoods> goodsList) {
        mGoodsList = goodsList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isInvalid() {
        return isInvalid;
    }

    public void setInvalid(boolean invalid) {
        isInvalid = invalid;
    }
}
