/*
 * Carries the review of one sub-order item. It holds the rating, the text and the images sent to
 * the server, and also the goods name and picture used for display. Only the first four fields
 * carry JSONField keys, so fastjson binds the rest under their bean property names. The parcel
 * holds the id, score, content, image string, image list, name and picture, in that order, and the
 * constructor and writeToParcel must keep the same sequence.
 */
package com.teltefen.mama.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CommentOrderGoods implements Parcelable {

    /**
     * 子订单编号
     */
    @JSONField(name = "order_item_id")
    private String orderGoodsId;

    /**
     * 评分
     * 取值范围:-1,0,1 -1差评 0中评 1好评
     */
    @JSONField(name = "score")
    private int score;

    /**
     * 评论内容
     */
    @JSONField(name = "content")
    private String content;

    /**
     * URL的jon字符串
     */
    @JSONField(name = "pic_urls")
    private String toServerImageList;

    /**
     * Has no JSONField, so fastjson maps it through getImageList and setImageList as "imageList".
     * It is separate from toServerImageList, which is a single string, and nothing in this class
     * converts between the two.
     */
    private List<String> imageList;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品图片
     */
    private String goodsImage;

    public CommentOrderGoods() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side alone
     * shifts every later value.
     */
    protected CommentOrderGoods(Parcel in) {
        orderGoodsId = in.readString();
        score = in.readInt();
        content = in.readString();
        toServerImageList = in.readString();
        // A list written as null by writeStringList is read back here as null, not as an empty
        // list.
        imageList = in.createStringArrayList();
        goodsName = in.readString();
        goodsImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderGoodsId);
        dest.writeInt(score);
        dest.writeString(content);
        dest.writeString(toServerImageList);
        // Writes the list element by element, so a later change to the list does not affect
        // parcels already written.
        dest.writeStringList(imageList);
        dest.writeString(goodsName);
        dest.writeString(goodsImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentOrderGoods> CREATOR = new Creator<CommentOrderGoods>() {
        @Override
        public CommentOrderGoods createFromParcel(Parcel in) {
            return new CommentOrderGoods(in);
        }

        @Override
        public CommentOrderGoods[] newArray(int size) {
            return new CommentOrderGoods[size];
        }
    };

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToServerImageList() {
        return toServerImageList;
    }

    public void setToServerImageList(String toServerImageList) {
        this.toServerImageList = toServerImageList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }
}
