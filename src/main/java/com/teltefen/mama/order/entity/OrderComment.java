/*
 * Describes a sub-order item as shown in a comment listing. It holds the item's id, goods, SKU,
 * quantity, name, picture and SKU properties, and it nests the Comment and the OrderDetails of its
 * order. fastjson fills every field from its key. The parcel holds the seven plain fields in
 * declaration order and then the two nested objects.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderComment implements Parcelable {

    /**
     * 子订单id
     */
    @JSONField(name = "id")
    private String id;

    /**
     * 商品id
     */
    @JSONField(name = "item_id")
    private String itemId;

    /**
     * sku
     */
    @JSONField(name = "sku_id")
    private String skuId;

    /**
     * 数量
     */
    @JSONField(name = "quantity")
    private int quantity;

    /**
     * 商品名称
     */
    @JSONField(name = "item_name")
    private String itemName;

    /**
     * 商品图片
     */
    @JSONField(name = "pic_url")
    private String picUrl;

    /**
     * SKU属性
     */
    @JSONField(name = "sku_props_str")
    private String skuPropsStr;

    /**
     * Comment is nested. It is parcelled with writeParcelable, so it must itself be Parcelable.
     */
    @JSONField(name = "comment")
    private Comment comment;

    @JSONField(name = "order")
    private OrderDetails order;


    /**
     * Needed by fastjson to create items before it sets their fields.
     */
    public OrderComment() {
    }

    /**
     * The reads mirror writeToParcel field for field. Moving one read shifts all the later ones,
     * including the nested objects.
     */
    protected OrderComment(Parcel in) {
        id = in.readString();
        itemId = in.readString();
        skuId = in.readString();
        quantity = in.readInt();
        itemName = in.readString();
        picUrl = in.readString();
        skuPropsStr = in.readString();
        // The class loader lets the parcel resolve the class name that writeParcelable records.
        // When null was written, readParcelable gives back null.
        comment = in.readParcelable(Comment.class.getClassLoader());
        order = in.readParcelable(OrderDetails.class.getClassLoader());
    }

    /**
     * Android finds this field by name. OrderCommentWrapper also uses it to rebuild its list.
     */
    public static final Creator<OrderComment> CREATOR = new Creator<OrderComment>() {
        @Override
        public OrderComment createFromParcel(Parcel in) {
            return new OrderComment(in);
        }

        @Override
        public OrderComment[] newArray(int size) {
            return new OrderComment[size];
        }
    };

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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSkuPropsStr() {
        return skuPropsStr;
    }

    public void setSkuPropsStr(String skuPropsStr) {
        this.skuPropsStr = skuPropsStr;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public OrderDetails getOrder() {
        return order;
    }

    public void setOrder(OrderDetails order) {
        this.order = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(itemId);
        dest.writeString(skuId);
        dest.writeInt(quantity);
        dest.writeString(itemName);
        dest.writeString(picUrl);
        dest.writeString(skuPropsStr);
        // writeParcelable stores the concrete class name before the fields, which is why the
        // constructor needs a class loader to read it back.
        dest.writeParcelable(comment, flags);
        dest.writeParcelable(order, flags);
    }
}
