/*
 * Describes one SKU of a product as received in JSON: barcode, prices, property id and text, and
 * stock, sold and withheld counts. It is carried across Android components as a Parcelable.
 * Identity rests only on the SKU id, with equals and hashCode following the same rule, so SKUs can
 * be used in sets and as map keys whatever their prices or counts. toString returns the property
 * text, so anything that turns the object into a string shows that text.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * SKU
 */
public class GoodsSku implements Parcelable {
    @JSONField(name = "barcode")
    private String qrcode;      //商品条码

    @JSONField(name = "cost_price")
    private int costPrice;      //成本价

    @JSONField(name = "outer_id")
    private String outerId;     //商家自定义 SKU编号

    @JSONField(name = "price")
    private int price;       //	SKU价格

    @JSONField(name = "props")
    private String prosId;     // 	属性 id

    @JSONField(name = "props_str")
    private String propsText;  //  属性值

    @JSONField(name = "quantity")
    private int stockCount;      //	SKU库存

    @JSONField(name = "sku_id")
    private String skuId;    //  SKU 编号

    @JSONField(name = "sold_quantity")
    private int soldCount;       //	已售数量

    @JSONField(name = "wholesale_price")
    private int wholeSalePrice;      //	批发价

    @JSONField(name = "withhold_quantity")
    private int withHoldCount;     //	待付款拍下未支付库存

    public GoodsSku() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, alternating strings and
     * ints. A parcel carries no field names, so a new field must go at the same position in both
     * methods, or every later value is read into the wrong field.
     */
    protected GoodsSku(Parcel in) {
        qrcode = in.readString();
        costPrice = in.readInt();
        outerId = in.readString();
        price = in.readInt();
        prosId = in.readString();
        propsText = in.readString();
        stockCount = in.readInt();
        skuId = in.readString();
        soldCount = in.readInt();
        wholeSalePrice = in.readInt();
        withHoldCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qrcode);
        dest.writeInt(costPrice);
        dest.writeString(outerId);
        dest.writeInt(price);
        dest.writeString(prosId);
        dest.writeString(propsText);
        dest.writeInt(stockCount);
        dest.writeString(skuId);
        dest.writeInt(soldCount);
        dest.writeInt(wholeSalePrice);
        dest.writeInt(withHoldCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsSku> CREATOR = new Creator<GoodsSku>() {
        @Override
        public GoodsSku createFromParcel(Parcel in) {
            return new GoodsSku(in);
        }

        @Override
        public GoodsSku[] newArray(int size) {
            return new GoodsSku[size];
        }
    };

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProsId() {
        return prosId;
    }

    public void setProsId(String prosId) {
        this.prosId = prosId;
    }

    public String getPropsText() {
        return propsText;
    }

    public void setPropsText(String propsText) {
        this.propsText = propsText;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public int getWholeSalePrice() {
        return wholeSalePrice;
    }

    public void setWholeSalePrice(int wholeSalePrice) {
        this.wholeSalePrice = wholeSalePrice;
    }

    public int getWithHoldCount() {
        return withHoldCount;
    }

    public void setWithHoldCount(int withHoldCount) {
        this.withHoldCount = withHoldCount;
    }

    /**
     * A null or empty sku id on either side makes the result false, even when an instance is
     * compared with itself. For example, two SKUs whose skuId is null are unequal, while two with
     * skuId "1001" are equal even if their price and stock differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (!(obj instanceof GoodsSku)) {
            return false;
        }

        // The cast cannot fail, because any argument that is not a GoodsSku has already returned
        // false above.
        String id = ((GoodsSku) obj).getSkuId();
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(skuId) &&
            id.equals(skuId);
    }

    /**
     * Null or empty ids hash to 0. Equal objects always have matching non-empty ids, so they share
     * the String hash, as the equals contract requires.
     */
    @Override
    public int hashCode() {
        return TextUtils.isEmpty(skuId) ? 0 : skuId.hashCode();
    }

    /**
     * Returns null when no property text was set.
     */
    @Override
    public String toString() {
        return propsText;
    }
}
