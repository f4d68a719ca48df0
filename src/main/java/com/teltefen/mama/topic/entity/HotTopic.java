/*
 * Holds one topic post as parsed from JSON by fastjson and lets Android pass it between components
 * as a Parcelable. Each @JSONField maps a JSON key onto a private field, and the setters let
 * callers change those values after parsing. The protected Parcel constructor and writeToParcel
 * must handle the same fields in the same order, because a parcel stores bare values with no
 * names. The post's author is held as a nested UserInfo, and image, tag and medal entries are held
 * as plain string lists.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HotTopic implements Parcelable {
    @JSONField(name = "topic_id")
    private String topicId;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "is_video")
    private int isVideo;
    @JSONField(name = "post_title")
    private String title;
    @JSONField(name = "post_desc")
    private String description;
    @JSONField(name = "post_content")
    private String content;
    /**
     * The is_focus key is stored in a field named isFans, so getIsFans returns whatever is_focus
     * held.
     */
    @JSONField(name = "is_focus")
    private int isFans;
    @JSONField(name = "address")
    private String address;
    @JSONField(name = "thumb")
    private List<String> mImageList;
    @JSONField(name = "tag_name")
    private List<String> mTagList;
    @JSONField(name = "post_user")
    private String userId;
    /**
     * The like and view totals stay as the strings the JSON gives, while the comments total is an
     * int. Nothing in this class parses or formats them.
     */
    @JSONField(name = "total_zan")
    private String mLikeCount;
    @JSONField(name = "total_pv")
    private String mPvCount;
    @JSONField(name = "comments")
    private int commentsCount;
    @JSONField(name = "is_zan")
    private int isZan;
    @JSONField(name = "is_collect")
    private int isCollect;
    @JSONField(name = "created_date")
    private String mDate;
    @JSONField(name = "created_at")
    private String createdAt;
    @JSONField(name = "user_info")
    private UserInfo mUserInfo;
    @JSONField(name = "tag_id")
    private String tagIds;
    @JSONField(name = "highlight")
    private int highLight;
    @JSONField(name = "can_delete")
    private int canDelete;

    @JSONField(name = "user_medal")
    private List<String> userMedal;
    @JSONField(name = "leader_id")
    private String leaderId;


    /**
     * Android looks up this static CREATOR field by name when unparcelling. createFromParcel hands
     * off to the protected constructor, and newArray returns an array of the requested size whose
     * slots are all null.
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


    /**
     * Leaves every field at its default, null for references and 0 for ints, so the fields can be
     * filled afterwards through setters or by fastjson.
     */
    public HotTopic() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. If only one side changes, every
     * later value shifts. For example, swapping the first two reads would put the written id into
     * topicId and the written topicId into id.
     */
    protected HotTopic(Parcel in) {
        id = in.readString();
        topicId = in.readString();
        title = in.readString();
        content = in.readString();
        userId = in.readString();
        commentsCount = in.readInt();
        // The UserInfo class loader is used to resolve the class name stored in the parcel. A null
        // that was written with writeParcelable comes back as null.
        mUserInfo = in.readParcelable(UserInfo.class.getClassLoader());
        // createStringArrayList returns null when a null list was written, so a missing tag or
        // image list stays null after the round trip and does not become an empty list.
        mTagList = in.createStringArrayList();
        tagIds = in.readString();
        mImageList = in.createStringArrayList();

        mPvCount = in.readString();
        mLikeCount = in.readString();
        mDate = in.readString();
        createdAt = in.readString();
        isFans = in.readInt();
        isCollect = in.readInt();
        address = in.readString();

        isZan = in.readInt();
        canDelete = in.readInt();

        highLight = in.readInt();
        isVideo = in.readInt();
        description = in.readString();

        // leaderId and userMedal come last on both sides. A new field appended to the end of both
        // methods keeps every earlier position unchanged.
        leaderId = in.readString();
        userMedal = in.createStringArrayList();

    }

    /**
     * The sequence must match the constructor read for read, including the type of each call. For
     * example, writing commentsCount with writeString would break every field that follows it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(topicId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(userId);
        dest.writeInt(commentsCount);
        // flags are passed through unchanged to UserInfo's own writeToParcel.
        dest.writeParcelable(mUserInfo, flags);
        dest.writeStringList(mTagList);
        dest.writeString(tagIds);
        dest.writeStringList(mImageList);
        dest.writeString(mPvCount);
        dest.writeString(mLikeCount);
        dest.writeString(mDate);
        dest.writeString(createdAt);
        dest.writeInt(isFans);
        dest.writeInt(isCollect);
        dest.writeString(address);
        dest.writeInt(isZan);
        dest.writeInt(canDelete);
        dest.writeInt(highLight);
        dest.writeInt(isVideo);
        dest.writeString(description);
        dest.writeString(leaderId);
        dest.writeStringList(userMedal);
    }

    /**
     * Returning 0 declares that the parcel contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * Returns the list the object holds, not a copy, so changes the caller makes to it show up in
     * this object too.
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

    public String getPvCount() {
        return mPvCount;
    }

    public void setPvCount(String mPvCount) {
        this.mPvCount = mPvCount;
    }

    public String getLikeCount() {
        return mLikeCount;
    }

    public void setLikeCount(String likeCount) {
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

    public void setIsFans(int mIsFans) {
        this.isFans = mIsFans;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(int canEdit) {
        this.canDelete = canEdit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }


    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public List<String> getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(List<String> userMedal) {
        this.userMedal = userMedal;
    }
}
