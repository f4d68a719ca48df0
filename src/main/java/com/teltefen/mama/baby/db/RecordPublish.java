/*
 * Describes one post being published: the article fields sent to the server under their fastjson
 * keys, plus local state such as the publishing user, a status code from the STATUS_ constants, a
 * progress value and first-event data. The object is filled through the full constructor or
 * setters and passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must agree on field order. isFirst and mMediaListJson each have two pairs of
 * accessors that read and write the same field.
 */
package com.teltefen.mama.baby.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class RecordPublish implements Parcelable {

    /**
     * 正常状态
     */
    public final static int STATUS_NORMAL = 1;

    /**
     * 压缩资源中
     */
    public final static int STATUS_COMPRESS = 2;

    /**
     * 上传资源中
     */
    public final static int STATUS_PROGRESS = 3;

    /**
     * 上传成功
     */
    public final static int STATUS_SUCCEED = 4;

    /**
     * 上传失败
     */
    public final static int STATUS_FAILED = 5;

    /**
     * Not written to or read from the Parcel, so a copy rebuilt from one has a null id.
     */
    private Long id;

    /**
     * 发布者id
     */
    private String loginUserId;

    /**
     * 发布状态[1-正常,2-压缩资源中,3-上传资源中,4-上传成功,5-上传失败]
     */
    private int publishStatus = STATUS_NORMAL;

    /**
     * 发布进度
     */
    private int progress;

    /**
     * Shared by isFirst/setFirst and getIsFirst/setIsFirst; either pair changes the same value.
     */
    private boolean isFirst;

    /**
     * 第一次事件标识
     */
    private String firstLogo;

    /**
     * 第一次事件文本
     */
    private String firstText;

    /**
     * 媒体列表数据
     */
    private String mMediaListJson;

    /**
     * 事件id
     */
    @JSONField(name = "event_id")
    private String eventId;

    /**
     * 事件名称
     */
    @JSONField(name = "name")
    private String name;

    /**
     * 文章id
     */
    @JSONField(name = "article_id")
    private String articleId;

    /**
     * 上传者
     */
    @JSONField(name = "admin_user_id")
    private String adminUserId;

    /**
     * 文章所属宝宝id
     */
    @JSONField(name = "baby_user_id")
    private String babyUserId;

    /**
     * 所属宝宝id
     */
    @JSONField(name = "baby_user_ids")
    private String babyUserIds;

    /**
     * 文章类型
     */
    @JSONField(name = "article_type")
    private int articleType;

    /**
     * 媒体内容类型
     */
    @JSONField(name = "media_type")
    private int mediaType;

    /**
     * 文本内容
     */
    @JSONField(name = "plain_text")
    private String plainText;

    /**
     * 媒体内容
     */
    @JSONField(name = "media_content")
    private String mediaContent;

    /**
     * 可见限制
     */
    @JSONField(name = "viewing_limits")
    private String viewingLimits;

    /**
     * 写作时间
     */
    @JSONField(name = "write_time")
    private long writeTime;

    /**
     * 地理坐标描述
     */
    @JSONField(name = "location")
    private String location;

    /**
     * 地理坐标经度
     */
    @JSONField(name = "lng")
    private double lng;

    /**
     * 地理坐标纬度
     */
    @JSONField(name = "lat")
    private double lat;

    /**
     * Arguments are positional and many are adjacent Strings, so swapped values compile without
     * error. publishStatus here overrides the STATUS_NORMAL default, so passing 0 yields a status
     * outside the 1 to 5 range.
     */
    public RecordPublish(Long id, String loginUserId, int publishStatus, int progress, boolean isFirst, String firstLogo,
                         String firstText, String mMediaListJson, String eventId, String name, String articleId,
                         String adminUserId, String babyUserId, String babyUserIds, int articleType, int mediaType,
                         String plainText, String mediaContent, String viewingLimits, long writeTime, String location,
                         double lng, double lat) {
        this.id = id;
        this.loginUserId = loginUserId;
        this.publishStatus = publishStatus;
        this.progress = progress;
        this.isFirst = isFirst;
        this.firstLogo = firstLogo;
        this.firstText = firstText;
        this.mMediaListJson = mMediaListJson;
        this.eventId = eventId;
        this.name = name;
        this.articleId = articleId;
        this.adminUserId = adminUserId;
        this.babyUserId = babyUserId;
        this.babyUserIds = babyUserIds;
        this.articleType = articleType;
        this.mediaType = mediaType;
        this.plainText = plainText;
        this.mediaContent = mediaContent;
        this.viewingLimits = viewingLimits;
        this.writeTime = writeTime;
        this.location = location;
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * Leaves publishStatus at STATUS_NORMAL from its initializer and every other field at its Java
     * default, for example lng and lat at 0.0 and writeTime at 0.
     */
    public RecordPublish() {
    }

    /**
     * Reads 22 values in the order writeToParcel writes them, starting with loginUserId and ending
     * with lat; id is skipped on both sides.
     */
    protected RecordPublish(Parcel in) {
        loginUserId = in.readString();
        publishStatus = in.readInt();
        progress = in.readInt();
        // The boolean travels as one byte, and any non-zero byte reads back as true, matching the
        // 1 written for true.
        isFirst = in.readByte() != 0;
        firstLogo = in.readString();
        firstText = in.readString();
        mMediaListJson = in.readString();
        eventId = in.readString();
        name = in.readString();
        articleId = in.readString();
        adminUserId = in.readString();
        babyUserId = in.readString();
        babyUserIds = in.readString();
        articleType = in.readInt();
        mediaType = in.readInt();
        plainText = in.readString();
        mediaContent = in.readString();
        viewingLimits = in.readString();
        // writeTime is a long on both sides; reading it as an int would shift every later value.
        writeTime = in.readLong();
        location = in.readString();
        lng = in.readDouble();
        lat = in.readDouble();
    }

    /**
     * Parcel looks this field up to rebuild instances; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<RecordPublish> CREATOR = new Creator<RecordPublish>() {
        @Override
        public RecordPublish createFromParcel(Parcel in) {
            return new RecordPublish(in);
        }

        @Override
        public RecordPublish[] newArray(int size) {
            return new RecordPublish[size];
        }
    };

    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the Parcel format for the constructor above, so adding a field means
     * adding a read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginUserId);
        dest.writeInt(publishStatus);
        dest.writeInt(progress);
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeString(firstLogo);
        dest.writeString(firstText);
        dest.writeString(mMediaListJson);
        dest.writeString(eventId);
        dest.writeString(name);
        dest.writeString(articleId);
        dest.writeString(adminUserId);
        dest.writeString(babyUserId);
        dest.writeString(babyUserIds);
        dest.writeInt(articleType);
        dest.writeInt(mediaType);
        dest.writeString(plainText);
        dest.writeString(mediaContent);
        dest.writeString(viewingLimits);
        dest.writeLong(writeTime);
        dest.writeString(location);
        dest.writeDouble(lng);
        dest.writeDouble(lat);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginUserId() {
        return this.loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public int getPublishStatus() {
        return this.publishStatus;
    }

    /**
     * Stores any int without checking it against the STATUS_ constants, so callers must pass one
     * of 1 to 5 themselves.
     */
    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * No range is enforced; the value is stored as given.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isFirst() {
        return this.isFirst;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public String getFirstLogo() {
        return this.firstLogo;
    }

    public void setFirstLogo(String firstLogo) {
        this.firstLogo = firstLogo;
    }

    public String getFirstText() {
        return this.firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    /**
     * Reads the same field as getMMediaListJson; setMediaListJson and setMMediaListJson likewise
     * write one shared field.
     */
    public String getMediaListJson() {
        return this.mMediaListJson;
    }

    public void setMediaListJson(String mMediaListJson) {
        this.mMediaListJson = mMediaListJson;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArticleId() {
        return this.articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getAdminUserId() {
        return this.adminUserId;
    }

    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getBabyUserId() {
        return this.babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    /**
     * Held as a single String; the class does no splitting, so any list format is decided by
     * whoever sets it.
     */
    public String getBabyUserIds() {
        return this.babyUserIds;
    }

    public void setBabyUserIds(String babyUserIds) {
        this.babyUserIds = babyUserIds;
    }

    public int getArticleType() {
        return this.articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getMediaType() {
        return this.mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getPlainText() {
        return this.plainText;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    public String getMediaContent() {
        return this.mediaContent;
    }

    public void setMediaContent(String mediaContent) {
        this.mediaContent = mediaContent;
    }

    public String getViewingLimits() {
        return this.viewingLimits;
    }

    public void setViewingLimits(String viewingLimits) {
        this.viewingLimits = viewingLimits;
    }

    public long getWriteTime() {
        return this.writeTime;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }

    /**
     * The text description is independent of lng and lat, so setting one does not update the
     * others.
     */
    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * lng and lat default to 0.0, so an unset location reads as coordinates 0,0 rather than as
     * missing.
     */
    public double getLng() {
        return this.lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return this.lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Returns the same field as isFirst(), so this pair and isFirst/setFirst are interchangeable.
     */
    public boolean getIsFirst() {
        return this.isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public String getMMediaListJson() {
        return this.mMediaListJson;
    }

    public void setMMediaListJson(String mMediaListJson) {
        this.mMediaListJson = mMediaListJson;
    }
}
