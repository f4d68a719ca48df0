/*
 * Models a card's details as parsed by fastjson, with @JSONField tying most fields to snake_case
 * keys, and as a Parcelable for passing between Android components. Besides its scalar fields it
 * nests a list of CardContent, a list of CardImage and one CardRating, each parceled through its
 * own CREATOR or class loader. convertImages flattens the image list into plain URL strings, the
 * same shape that GoodsImagePagerAdapter.setData takes. Fields are written and read in one fixed
 * order, so a field added on one side must be added at the same place on the other.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class CardInfo implements Parcelable {

    /** The Card's id. */
    @JSONField(name = "id")
    private String id;

    /** The card's userId. */
    @JSONField(name = "user_id")
    private String userId;

    /** The card's storeId. */
    @JSONField(name = "shop_id")
    private String storeId;

    /** The card's name. */
    @JSONField(name = "name")
    private String name;

    /** The card's cid. */
    @JSONField(name = "cid")
    private String cid;

    /** The card's catName. */
    @JSONField(name = "cat_name")
    private String catName;

    /** The card's sellerCids. */
    @JSONField(name = "seller_cids")
    private String sellerCids;

    /** The card's price. */
    @JSONField(name = "price")
    private long price;

    /** The card's marketPrice. */
    @JSONField(name = "market_price")
    private long marketPrice;

    /** The card's picUrl. */
    @JSONField(name = "pic_url")
    private String picUrl;

    /** The card's soldQuantity. */
    @JSONField(name = "sold_quantity")
    private int soldQuantity;

    /** The card's quantity. */
    @JSONField(name = "quantity")
    private int quantity;

    /** The card's isRecommend. */
    @JSONField(name = "is_recommend")
    private int isRecommend;

    /** The card's babyGender. */
    @JSONField(name = "baby_gender")
    private String babyGender;

    /** The card's babyAge. */
    @JSONField(name = "baby_age")
    private String babyAge;

    /** The card's score. */
    @JSONField(name = "score")
    private double score;

    /** The card's status. */
    @JSONField(name = "status")
    private int status;

    /** The card's sortOrder. */
    @JSONField(name = "sort_order")
    private int sortOrder;

    /** The card's createdAt. */
    @JSONField(name = "created_at")
    private long createdAt;

    /** The card's updatedAt. */
    @JSONField(name = "updated_at")
    private long updatedAt;

    /** The card's consumeTimes. */
    @JSONField(name = "consume_times")
    private int consumeTimes;

    /** The card's expiredType. */
    @JSONField(name = "expired_type")
    private int expiredType;

    /** The card's expiredValue. */
    @JSONField(name = "expired_value")
    private long expiredValue;

    /** The card's isCollected. */
    @JSONField(name = "is_collected")
    private int isCollected;

    /**
     * Mapped from the "desc" key and exposed as getDes and setDes, without the m prefix.
     */
    @JSONField(name = "desc")
    private String mDes;

    /**
     * Written with writeTypedList and read with createTypedArrayList, so a null list stays null
     * after parceling and each element goes through CardContent.CREATOR.
     */
    @JSONField(name = "contents")
    private List<CardContent> mCardContentList;

    /**
     * Source for convertImages, which keeps this list's order in the URLs it returns.
     */
    @JSONField(name = "imgs")
    private List<CardImage> mImageList;

    /**
     * Filled from "commentStat", the only camelCase JSON key in this class. It is parceled as a
     * nested Parcelable and may be null.
     */
    @JSONField(name = "commentStat")
    private CardRating mCardRating;

    public CardInfo() {
    }

    /**
     * Reads each field in exactly the order writeToParcel writes it. A Parcel keeps no field
     * names, so a swapped or skipped line shifts every later value; for example, a readLong where
     * a readInt belongs would also consume the next field's bytes.
     */
    protected CardInfo(Parcel in) {
        id = in.readString();
        userId = in.readString();
        storeId = in.readString();
        name = in.readString();
        cid = in.readString();
        catName = in.readString();
        sellerCids = in.readString();
        price = in.readLong();
        marketPrice = in.readLong();
        picUrl = in.readString();
        soldQuantity = in.readInt();
        quantity = in.readInt();
        isRecommend = in.readInt();
        babyGender = in.readString();
        babyAge = in.readString();
        // Kept as a double, whereas CardRating keeps its average as a float.
        score = in.readDouble();
        status = in.readInt();
        sortOrder = in.readInt();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        consumeTimes = in.readInt();
        expiredType = in.readInt();
        expiredValue = in.readLong();
        isCollected = in.readInt();
        mDes = in.readString();
        mCardContentList = in.createTypedArrayList(CardContent.CREATOR);
        mImageList = in.createTypedArrayList(CardImage.CREATOR);
        // CardRating's own class loader is passed so that readParcelable can resolve the nested
        // class.
        mCardRating = in.readParcelable(CardRating.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract for the Parcel constructor, with the nested lists and rating
        // last, after all scalar fields.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(storeId);
        dest.writeString(name);
        dest.writeString(cid);
        dest.writeString(catName);
        dest.writeString(sellerCids);
        dest.writeLong(price);
        dest.writeLong(marketPrice);
        dest.writeString(picUrl);
        dest.writeInt(soldQuantity);
        dest.writeInt(quantity);
        dest.writeInt(isRecommend);
        dest.writeString(babyGender);
        dest.writeString(babyAge);
        dest.writeDouble(score);
        dest.writeInt(status);
        dest.writeInt(sortOrder);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeInt(consumeTimes);
        dest.writeInt(expiredType);
        dest.writeLong(expiredValue);
        dest.writeInt(isCollected);
        dest.writeString(mDes);
        dest.writeTypedList(mCardContentList);
        dest.writeTypedList(mImageList);
        // Passes the received flags on to the nested rating unchanged.
        dest.writeParcelable(mCardRating, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild CardInfo objects and arrays of
     * them from a Parcel.
     */
    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    /**
     * Every setter in this class stores its value as given, with no validation.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getSellerCids() {
        return sellerCids;
    }

    public void setSellerCids(String sellerCids) {
        this.sellerCids = sellerCids;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSoldQuantity() {
        return soldQuantity;
    }

    public void setSoldQuantity(int soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Kept as the raw int from JSON, like isCollected; no boolean conversion is done here.
     */
    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getBabyGender() {
        return babyGender;
    }

    public void setBabyGender(String babyGender) {
        this.babyGender = babyGender;
    }

    public String getBabyAge() {
        return babyAge;
    }

    public void setBabyAge(String babyAge) {
        this.babyAge = babyAge;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getConsumeTimes() {
        return consumeTimes;
    }

    public void setConsumeTimes(int consumeTimes) {
        this.consumeTimes = consumeTimes;
    }

    public int getExpiredType() {
        return expiredType;
    }

    public void setExpiredType(int expiredType) {
        this.expiredType = expiredType;
    }

    public long getExpiredValue() {
        return expiredValue;
    }

    public void setExpiredValue(long expiredValue) {
        this.expiredValue = expiredValue;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public String getDes() {
        return mDes;
    }

    public void setDes(String mDes) {
        this.mDes = mDes;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this card's contents.
     */
    public List<CardContent> getCardContentList() {
        return mCardContentList;
    }

    public void setCardContentList(List<CardContent> mCardContentList) {
        this.mCardContentList = mCardContentList;
    }

    public List<CardImage> getImageList() {
        return mImageList;
    }

    public void setImageList(List<CardImage> mImageList) {
        this.mImageList = mImageList;
    }

    public CardRating getCardRating() {
        return mCardRating;
    }

    public void setCardRating(CardRating mCardRating) {
        this.mCardRating = mCardRating;
    }

    /**
     * Returns null, not an empty list, when mImageList is null or empty, so callers must check for
     * null. Otherwise it builds a new list with one URL per CardImage, in list order. For [{url
     * "a", position 2}, {url "b", position 1}] it returns ["a", "b"]: the position field is
     * ignored and null URLs are copied as null.
     */
    public List<String> convertImages(){
        if(mImageList != null && mImageList.size() > 0){
            List<String> imgs = new ArrayList<>();
            // The result is a separate list, so adding to it or removing from it does not change
            // mImageList.
            for (CardImage image : mImageList){
                imgs.add(image.getUrl());
            }
            return imgs;
        }
        return null;
    }
}
