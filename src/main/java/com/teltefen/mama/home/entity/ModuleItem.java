/*
 * Describes one entry of a home module, as filled by fastjson from server JSON: a picture with its
 * pixel size, a link, titles, shop data, a score, and optionally a nested list of HotTopic posts
 * with paging data. It also implements Parcelable, writing fields in a fixed order in
 * writeToParcel and reading them in the same order in the Parcel constructor, so both must change
 * together. ModuleImageAdapter reads its picture URL, size and link to draw and open an image row.
 */
package com.teltefen.mama.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class ModuleItem implements Parcelable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String mName;
    /**
     * The picture URL that ModuleImageAdapter loads with Glide.
     */
    @JSONField(name = "pic_url")
    private String mPicUrl;
    /**
     * The target that ModuleImageAdapter passes to UrlRouter.openUrl when its row is tapped.
     */
    @JSONField(name = "link_url")
    private String mLinkUrl;
    @JSONField(name = "item_type")
    private String mItemType;
    @JSONField(name = "item_id")
    private String mItemId;
    /**
     * Pixel size of the image as reported by the server; 0 when the server leaves it out.
     * ModuleImageAdapter scales the image's height by them, and wraps it when the width is 0.
     */
    @JSONField(name = "width")
    private int mImageWidth;
    @JSONField(name = "height")
    private int mImageHeight;
    @JSONField(name = "banner_url")
    private String mBannerUrl;
    @JSONField(name = "title")
    private String mTitle;
    @JSONField(name = "topic_title")
    private String mTopicTitle;
    @JSONField(name = "redirect_url")
    private String mRedirectUrl;
    @JSONField(name = "photo")
    private String mPhoto;
    @JSONField(name = "focus_str")
    private String mTopicContent;
    /**
     * fastjson fills this field from either the store_name or the shop_name key, so both JSON
     * shapes map here.
     */
    @JSONField(alternateNames = {"store_name", "shop_name"})
    private String mStoreName;
    /**
     * A float, so it is written and read with the float methods of Parcel.
     */
    @JSONField(name = "comment_score")
    private float mCommentScore;
    /**
     * Nested posts; fastjson builds each element as a HotTopic.
     */
    @JSONField(name = "items")
    private List<HotTopic> mItems;
    @JSONField(name = "page")
    private Page mPage;

    /**
     * The empty constructor lets fastjson create the object before it sets the fields.
     */
    public ModuleItem() {

    }

    protected ModuleItem(Parcel in) {
        id = in.readString();
        mName = in.readString();
        mPicUrl = in.readString();
        mLinkUrl = in.readString();
        mItemType = in.readString();
        mItemId = in.readString();
        mImageWidth = in.readInt();
        mImageHeight = in.readInt();
        mBannerUrl = in.readString();
        mTitle = in.readString();
        mTopicTitle = in.readString();
        mRedirectUrl = in.readString();
        mPhoto = in.readString();
        mTopicContent = in.readString();
        mStoreName = in.readString();
        mCommentScore = in.readFloat();
        // Uses HotTopic.CREATOR to rebuild each element, matching writeTypedList; a list written
        // as null is read back as null.
        mItems = in.createTypedArrayList(HotTopic.CREATOR);
        // Page is read with its own class loader and must be Parcelable, matching writeParcelable
        // in writeToParcel.
        mPage = in.readParcelable(Page.class.getClassLoader());
    }

    /**
     * The framework finds this public static CREATOR by name when it unpacks a ModuleItem,
     * including ones nested in other parcels.
     */
    public static final Creator<ModuleItem> CREATOR = new Creator<ModuleItem>() {
        @Override
        public ModuleItem createFromParcel(Parcel in) {
            return new ModuleItem(in);
        }

        @Override
        public ModuleItem[] newArray(int size) {
            return new ModuleItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mName);
        dest.writeString(mPicUrl);
        dest.writeString(mLinkUrl);
        dest.writeString(mItemType);
        dest.writeString(mItemId);
        // Width and height are adjacent ints here and in the reader; swapping one pair of calls
        // would swap the two sizes with no error, since both are ints.
        dest.writeInt(mImageWidth);
        dest.writeInt(mImageHeight);
        dest.writeString(mBannerUrl);
        dest.writeString(mTitle);
        dest.writeString(mTopicTitle);
        dest.writeString(mRedirectUrl);
        dest.writeString(mPhoto);
        dest.writeString(mTopicContent);
        dest.writeString(mStoreName);
        dest.writeFloat(mCommentScore);
        // Writes each HotTopic without its class name, so the reader must know the element type,
        // which it does through HotTopic.CREATOR.
        dest.writeTypedList(mItems);
        dest.writeParcelable(mPage, flags);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setPicUrl(String picUrl) {
        mPicUrl = picUrl;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    public String getItemType() {
        return mItemType;
    }

    public void setItemType(String itemType) {
        mItemType = itemType;
    }

    public String getItemId() {
        return mItemId;
    }

    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public void setImageHeight(int imageHeight) {
        mImageHeight = imageHeight;
    }

    public String getBannerUrl() {
        return mBannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        mBannerUrl = bannerUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        mTopicTitle = topicTitle;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        mRedirectUrl = redirectUrl;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String photo) {
        mPhoto = photo;
    }

    public String getTopicContent() {
        return mTopicContent;
    }

    public void setTopicContent(String topicContent) {
        mTopicContent = topicContent;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String storeName) {
        mStoreName = storeName;
    }

    /**
     * Returns 0 when no score was sent, as with any unset float field.
     */
    public float getCommentScore() {
        return mCommentScore;
    }

    public void setCommentScore(float commentScore) {
        mCommentScore = commentScore;
    }

    /**
     * May be null when the JSON had no items key.
     */
    public List<HotTopic> getItems() {
        return mItems;
    }

    public void setItems(List<HotTopic> items) {
        mItems = items;
    }

    /**
     * Null when the JSON has no page key.
     */
    public Page getPage() {
        return mPage;
    }

    public void setPage(Page page) {
        mPage = page;
    }

}
