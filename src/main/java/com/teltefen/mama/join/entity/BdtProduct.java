/*
 * Carries one product line item: the shop, goods name and id, price, quantity, property strings, a
 * virtual flag and a local checked state. Fastjson maps the snake_case JSON keys onto the fields
 * through @JSONField. The Parcelable half lets the item travel in Android bundles and intents. The
 * parcel constructor and writeToParcel must handle the fields in the same order and with the same
 * types, or values shift into the wrong fields.
 */
package com.teltefen.mama.join.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class BdtProduct implements Parcelable {

    public BdtProduct() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding a field means changing
     * both methods at the same position.
     */
    protected BdtProduct(Parcel in) {
        storeId = in.readString();
        storeName = in.readString();
        goodsName = in.readString();
        goodsId = in.readString();
        price = in.readLong();
        quantity = in.readInt();
        keyPro = in.readString();
        propsStr = in.readString();
        isVirtual = in.readInt();
        // The flag travels as one byte, where any non-zero value reads back as true.
        isChecked = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Creator<BdtProduct> CREATOR = new Creator<BdtProduct>() {
        @Override
        public BdtProduct createFromParcel(Parcel in) {
            return new BdtProduct(in);
        }

        @Override
        public BdtProduct[] newArray(int size) {
            return new BdtProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(goodsName);
        dest.writeString(goodsId);
        dest.writeLong(price);
        dest.writeInt(quantity);
        dest.writeString(keyPro);
        dest.writeString(propsStr);
        dest.writeInt(isVirtual);
        // Parcel here writes the boolean as a byte, 1 for true and 0 for false, which matches the
        // read in the constructor.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @JSONField(name = "shop_id")
    private String storeId;

    @JSONField(name = "shop_name")
    private String storeName;

    @JSONField(name = "name")
    private String goodsName;

    @JSONField(name = "id")
    private String goodsId;

    /**
     * Held as a whole-number long. No conversion is applied when reading JSON or a parcel.
     */
    @JSONField(name = "price")
    private long price;

    @JSONField(name = "quantity")
    private int quantity;

    @JSONField(name = "key_props_str")
    private String keyPro;

    @JSONField(name = "props_str")
    private String propsStr;

    /**
     * Kept as the raw int from the "is_virtual" key rather than a boolean.
     */
    @JSONField(name = "is_virtual")
    private int isVirtual;

    private boolean isChecked;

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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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

    public String getKeyPro() {
        return keyPro;
    }

    public void setKeyPro(String keyPro) {
        this.keyPro = keyPro;
    }

    public String getPropsStr() {
        return propsStr;
    }

    public void setPropsStr(String propsStr) {
        this.propsStr = propsStr;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
