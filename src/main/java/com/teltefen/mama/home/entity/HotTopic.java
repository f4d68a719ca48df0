/*
 * Holds one topic post as read from JSON by fastjson, with each field bound to a server key
 * through @JSONField, and lets it cross process or component boundaries as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence and the Parcel constructor reads them back
 * in exactly that sequence, so adding, removing or reordering a field means changing both in step.
 * The remaining members are plain getters and setters with no checks.
 */
package com.teltefen.mama.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.topic.entity.UserInfo;

import java.util.List;

public class HotTopic implements Parcelable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "post_title")
    private String title;
    @JSONField(name = "post_desc")
    private String description;
    @JSONField(name = "post_content")
    private String content;
    @JSONField(name = "post_user")
    private String userId;
    @JSONField(name = "comments")
    private int commentsCount;
    @JSONField(name = "user_info")
    private UserInfo mUserInfo;
    @JSONField(name = "tag_name")
    private List<String> mTagList;
    @JSONField(name = "thumb")
    private List<String> mImageList;
    @JSONField(name = "total_pv")
    private int mPvCount;
    @JSONField(name = "total_zan")
    private int mLikeCount;
    @JSONField(name = "created_date")
    private String mDate;
    /**
     * The flag fields here and below are kept as the raw ints the server sends; nothing in this
     * class turns them into booleans.
     */
    @JSONField(name = "is_focus")
    private int isFans;
    @JSONField(name = "highlight")
    private int highLight;
    @JSONField(name = "is_video")
    private int isVideo;
    @JSONField(name = "is_zan")
    private int isZan;
    @JSONField(name = "user_medal")
    private List<String> userMedal;

    /**
     * The empty constructor lets fastjson create the object before filling fields by key.
     */
    public HotTopic() {

    }

    protected HotTopic(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        content = in.readString();
        userId = in.readString();
        commentsCount = in.readInt();
        // Reads with UserInfo's class loader so the nested object can be rebuilt; a null user
        // written with writeParcelable comes back as null.
        mUserInfo = in.readParcelable(UserInfo.class.getClassLoader());
        // Pairs with writeStringList: a list written as null is read back as null, not as an empty
        // list.
        mTagList = in.createStringArrayList();
        mImageList = in.createStringArrayList();
        mPvCount = in.readInt();
        mLikeCount = in.readInt();
        mDate = in.readString();
        isFans = in.readInt();
        highLight = in.readInt();
        isVideo = in.readInt();
        isZan = in.readInt();
        userMedal = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild objects from a
     * parcel; newArray only sizes an empty array.
     */
    public static final Creator<HotTopic> CREATOR = new Creator<HotTopic>() {
        @Override
        public HotTopic createFromParcel(Parcel in) {
            return new HotTopic(in);
        }

        @Override
        public HotTopic[] newArray(int size) {
            return new HotTopic[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must match the read at the same position in the Parcel constructor, for
        // example the int commentsCount right after userId; a mismatch shifts every later field.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeString(userId);
        dest.writeInt(commentsCount);
        // flags is passed on so the nested user is written with the same parcel flags.
        dest.writeParcelable(mUserInfo, flags);
        dest.writeStringList(mTagList);
        dest.writeStringList(mImageList);
        dest.writeInt(mPvCount);
        dest.writeInt(mLikeCount);
        dest.writeString(mDate);
        dest.writeInt(isFans);
        dest.writeInt(highLight);
        dest.writeInt(isVideo);
        dest.writeInt(isZan);
        dest.writeStringList(userMedal);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    /**
     * May return null when the JSON had no user_info key or the user was written as null.
     */
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * Lists from JSON or a parcel may be null, so callers check before use; the setter stores the
     * given reference, not a copy.
     */
    public List<String> getTagList() {
        return mTagList;
    }

    public void setTagList(List<String> tagList) {
        mTagList = tagList;
    }

    public List<String> getImageList() {
        return mImageList;
    }

    public void setImageList(List<String> imageList) {
        mImageList = imageList;
    }

    public int getPvCount() {
        return mPvCount;
    }

    public void setPvCount(int pvCount) {
        mPvCount = pvCount;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public void setLikeCount(int likeCount) {
        mLikeCount = likeCount;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public int getHighLight() {
        return highLight;
    }

    public void setHighLight(int highLight) {
        this.highLight = highLight;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    /**
     * Returns the medal list as held, possibly null.
     */
    public List<String> getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(List<String> userMedal) {
        this.userMedal = userMedal;
    }

}
