/*
 * Holds one activity record decoded from JSON by fastjson, where each @JSONField annotation ties a
 * field to a JSON key, and lets that record pass between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel form a pair: they walk the same 25 fields in the same
 * order, reading and writing strings, longs, ints and one nested UserInfo. The Parcel stream
 * carries no field names, so that shared order is the only thing that lines values up. The
 * remaining methods are plain accessors with no checks or conversions.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Activity implements Parcelable {

    /**
     * Android looks up this public static field by name when it rebuilds an Activity from a
     * Parcel; createFromParcel hands the Parcel to the protected constructor, and newArray only
     * allocates an array of the given size whose slots are all null.
     */
    public static final Creator<Activity> CREATOR = new Creator<Activity>() {
        @Override
        public Activity createFromParcel(Parcel in) {
            return new Activity(in);
        }

        @Override
        public Activity[] newArray(int size) {
            return new Activity[size];
        }
    };

    /**
     * Counters such as total_join, total_pv, join_limit and total_zan are kept as String, exactly
     * as the JSON binds them, while comments, status, is_focus and is_zan are int and the three
     * time keys are long; a caller that needs arithmetic on a String counter must parse it and
     * handle null itself.
     */
    @JSONField(name = "id")
    private String activityId;
    @JSONField(name = "activity_name")
    private String activityName;
    @JSONField(name = "photo")
    private String photo;
    @JSONField(name = "stop_time")
    private long stopTime;
    @JSONField(name = "zone")
    private String zone;
    @JSONField(name = "total_join")
    private String totalJoin;
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "start_time")
    private long startTime;
    @JSONField(name = "end_time")
    private long endTime;
    @JSONField(name = "comments")
    private int commentsNum;
    @JSONField(name = "recommend")
    private String recommend;
    @JSONField(name = "content")
    private String content;
    /**
     * Nested object decoded into UserInfo; it stays null when the JSON lacks the key, and the
     * Parcel code below carries that null through unchanged.
     */
    @JSONField(name = "user_info")
    private UserInfo userInfo;
    @JSONField(name = "total_pv")
    private String totalPv;
    @JSONField(name = "join_limit")
    private String joinLimit;
    @JSONField(name = "created_date")
    private String createdDate;
    @JSONField(name = "wchat_qrcode")
    private String wchatCode;
    @JSONField(name = "contact")
    private String contact;
    @JSONField(name = "is_focus")
    private int isFocus;
    @JSONField(name = "post_user")
    private String userId;
    @JSONField(name = "is_zan")
    private int isZan;
    @JSONField(name = "address")
    private String address;
    @JSONField(name = "province_name")
    private String provinceName;
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "total_zan")
    private String likeCount;

    /**
     * Leaves every field at null or zero, so only keys present in the decoded input ever get a
     * value.
     */
    public Activity() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them; moving, adding or removing
     * one read without the matching change there shifts every later value, for example reading
     * status before totalJoin would try to read an int where a string sits.
     */
    protected Activity(Parcel in) {
        activityId = in.readString();
        activityName = in.readString();
        photo = in.readString();
        stopTime = in.readLong();
        zone = in.readString();
        totalJoin = in.readString();
        status = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        commentsNum = in.readInt();
        recommend = in.readString();
        content = in.readString();
        // UserInfo's class loader is passed so the nested Parcelable's class can be resolved while
        // unparcelling; a null userInfo written by writeParcelable comes back as null.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        totalPv = in.readString();
        joinLimit = in.readString();
        createdDate = in.readString();
        wchatCode = in.readString();
        contact = in.readString();
        isFocus = in.readInt();
        userId = in.readString();
        isZan = in.readInt();
        address = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        likeCount = in.readString();
    }

    /**
     * Flattens all 25 fields; flags is passed on only to the nested UserInfo write. Any new field
     * must be written here and read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(activityName);
        dest.writeString(photo);
        dest.writeLong(stopTime);
        dest.writeString(zone);
        dest.writeString(totalJoin);
        dest.writeInt(status);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(commentsNum);
        dest.writeString(recommend);
        dest.writeString(content);
        dest.writeParcelable(userInfo, flags);
        dest.writeString(totalPv);
        dest.writeString(joinLimit);
        dest.writeString(createdDate);
        dest.writeString(wchatCode);
        dest.writeString(contact);
        dest.writeInt(isFocus);
        dest.writeString(userId);
        dest.writeInt(isZan);
        dest.writeString(address);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(likeCount);
    }

    /**
     * Returns 0 because nothing written by this class is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getTotalJoin() {
        return totalJoin;
    }

    public void setTotalJoin(String totalJoin) {
        this.totalJoin = totalJoin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getTotalPv() {
        return totalPv;
    }

    public void setTotalPv(String totalPv) {
        this.totalPv = totalPv;
    }

    public String getJoinLimit() {
        return joinLimit;
    }

    public void setJoinLimit(String joinLimit) {
        this.joinLimit = joinLimit;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getWchatCode() {
        return wchatCode;
    }

    public void setWchatCode(String wchatCode) {
        this.wchatCode = wchatCode;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Returned as the raw int from the is_focus key; no mapping to a boolean happens here.
     */
    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Raw int from is_zan, with no range check, so any value the JSON held comes back as is.
     */
    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * total_zan stays a String; null here means the key was absent or its value was null.
     */
    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }
}
