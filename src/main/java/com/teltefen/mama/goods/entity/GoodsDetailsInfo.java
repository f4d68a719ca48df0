/*
 * Holds one item of goods as fastjson parses it from the annotated JSON keys, with its images,
 * SKUs and property images as nested lists, and travels between components as a Parcelable. Three
 * lookup maps sit beside the parsed data. JSON skips them in both directions and writeToParcel
 * does not write them, so a copy rebuilt from a parcel has them null until they are set again.
 * convertGoodsImages flattens the image list into plain URLs.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Goods as the server describes them; prices in cents, times in seconds.
 */
public class GoodsDetailsInfo implements Parcelable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "pic_url")
    private String picUrl;
    /**
     * Whole cents, as the class comment states: 1990 stands for 19.90, so dividing by 100 gives
     * the amount.
     */
    @JSONField(name = "price")
    private int price;
    @JSONField(name = "market_price")
    private int marketPrice;
    @JSONField(name = "sell_point")
    private String sellPoint;
    @JSONField(name = "sold_quantity")
    private int soldQuantity;
    /**
     * Filled from the JSON key quantity, not stockCount. Renaming the Java field does not change
     * parsing, but changing the annotation does.
     */
    @JSONField(name = "quantity")
    private int stockCount;
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "type")
    private int type;
    /**
     * The JSON key is shop_id; for fastjson the annotation decides the key here, not the Java
     * name.
     */
    @JSONField(name = "shop_id")
    private String storeId;
    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "desc")
    private String desc;
    @JSONField(name = "is_bdt")
    private int isBdt;
    @JSONField(name = "is_collected")
    private int isCollected;
    @JSONField(name = "is_virtual")
    private int isVirtual;
    /**
     * Seconds, per the class comment, so Java APIs that take milliseconds need the value times
     * 1000: a value of 60 becomes 60000.
     */
    @JSONField(name = "use_start_time")
    private long useStartTime;
    @JSONField(name = "use_end_time")
    private long useEndTime;
    @JSONField(name = "video_url")
    private String videoUrl;
    /**
     * The gallery list behind convertGoodsImages. It is null when the JSON has no images key,
     * because fastjson leaves an absent field at its default.
     */
    @JSONField(name = "images")
    private List<GoodsImage> images;
    @JSONField(name = "skus")
    private List<GoodsSku> skuList;
    @JSONField(name = "prop_imgs")
    private List<GoodsProImage> proImages;

    // Made from the SKUs by GoodsRequest once parsed; not part of the server's answer.
    @JSONField(serialize = false, deserialize = false)
    private Map<String, String> proImageMap;
    /**
     * Groups SkuValue objects under a string key. A nohttp MultiValueMap keeps a list per key, so
     * several values added under one key are all kept.
     */
    @JSONField(serialize = false, deserialize = false)
    private MultiValueMap<String, SkuValue> skuProValueMap;
    /**
     * Groups SkuValue objects by their GoodsSku key, so lookups go through GoodsSku's equals and
     * hashCode.
     */
    @JSONField(serialize = false, deserialize = false)
    private MultiValueMap<GoodsSku, SkuValue> skuValueMap;

    /**
     * fastjson creates the object through this no-argument constructor before filling the fields.
     */
    public GoodsDetailsInfo() {
    }

    /**
     * Reads the 22 fields in exactly writeToParcel's order. Strings, ints and longs carry no
     * markers, so one field out of place shifts every value after it.
     */
    protected GoodsDetailsInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        picUrl = in.readString();
        price = in.readInt();
        marketPrice = in.readInt();
        sellPoint = in.readString();
        soldQuantity = in.readInt();
        stockCount = in.readInt();
        status = in.readInt();
        type = in.readInt();
        storeId = in.readString();
        userId = in.readString();
        desc = in.readString();
        isBdt = in.readInt();
        isCollected = in.readInt();
        isVirtual = in.readInt();
        useStartTime = in.readLong();
        useEndTime = in.readLong();
        videoUrl = in.readString();
        // Each typed list needs its element type's CREATOR. A list written as null comes back
        // null, and an empty one comes back empty.
        images = in.createTypedArrayList(GoodsImage.CREATOR);
        skuList = in.createTypedArrayList(GoodsSku.CREATOR);
        proImages = in.createTypedArrayList(GoodsProImage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the parcel constructor reads back, so both methods must
        // change together.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(picUrl);
        dest.writeInt(price);
        dest.writeInt(marketPrice);
        dest.writeString(sellPoint);
        dest.writeInt(soldQuantity);
        dest.writeInt(stockCount);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeString(storeId);
        dest.writeString(userId);
        dest.writeString(desc);
        dest.writeInt(isBdt);
        dest.writeInt(isCollected);
        dest.writeInt(isVirtual);
        dest.writeLong(useStartTime);
        dest.writeLong(useEndTime);
        dest.writeString(videoUrl);
        dest.writeTypedList(images);
        dest.writeTypedList(skuList);
        dest.writeTypedList(proImages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsDetailsInfo> CREATOR = new Creator<GoodsDetailsInfo>() {
        @Override
        public GoodsDetailsInfo createFromParcel(Parcel in) {
            return new GoodsDetailsInfo(in);
        }

        @Override
        public GoodsDetailsInfo[] newArray(int size) {
            return new GoodsDetailsInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSellPoint() {
        return sellPoint;
    }

    public void setSellPoint(String sellPoint) {
        this.sellPoint = sellPoint;
    }

    public int getSoldQuantity() {
        return soldQuantity;
    }

    public void setSoldQuantity(int soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsBdt() {
        return isBdt;
    }

    public void setIsBdt(int isBdt) {
        this.isBdt = isBdt;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public long getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(long useStartTime) {
        this.useStartTime = useStartTime;
    }

    public long getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(long useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<GoodsImage> getImages() {
        return images;
    }

    public void setImages(List<GoodsImage> images) {
        this.images = images;
    }

    public List<GoodsSku> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<GoodsSku> skuList) {
        this.skuList = skuList;
    }

    public List<GoodsProImage> getProImages() {
        return proImages;
    }

    public void setProImages(List<GoodsProImage> proImages) {
        this.proImages = proImages;
    }

    /**
     * The URLs of the goods' images in order, for the image pager.
     */
    public List<String> convertGoodsImages() {
        // Builds a fresh list on each call, so changing the result leaves images untouched. A null
        // images list gives an empty result. Three images give three URLs in the same order, and a
        // null URL is added as null.
        List<String> urls = new ArrayList<>();
        if (images != null) {
            for (GoodsImage image : images) urls.add(image.getUrl());
        }
        return urls;
    }

    public Map<String, String> getProImageMap() {
        return proImageMap;
    }

    /**
     * Stores the given map itself without copying it, so later changes to that map show through
     * getProImageMap.
     */
    public void setProImageMap(Map<String, String> proImageMap) {
        this.proImageMap = proImageMap;
    }

    public MultiValueMap<String, SkuValue> getSkuProValueMap() {
        return skuProValueMap;
    }

    /**
     * Like setProImageMap, this keeps a reference to the caller's map. Nothing here keeps it in
     * step with skuList.
     */
    public void setSkuProValueMap(MultiValueMap<String, SkuValue> skuProValueMap) {
        this.skuProValueMap = skuProValueMap;
    }

    public MultiValueMap<GoodsSku, SkuValue> getSkuValueMap() {
        return skuValueMap;
    }

    /**
     * Keeps a reference to the caller's map. Its GoodsSku keys are matched by equals and hashCode
     * on lookup.
     */
    public void setSkuValueMap(MultiValueMap<GoodsSku, SkuValue> skuValueMap) {
        this.skuValueMap = skuValueMap;
    }
}
