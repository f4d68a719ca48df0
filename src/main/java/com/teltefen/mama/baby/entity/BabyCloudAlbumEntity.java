/*
 * Models a cloud album summary that fastjson builds from one JSON object with nested baby, latest,
 * photo, video and year parts, each mapped to its own static nested Parcelable class. Parceling is
 * recursive: the outer writeToParcel hands each nested object to writeParcelable and the year list
 * to writeTypedList, and each nested class then writes its own fields. The protected Parcel
 * constructors read everything back in the same order, and each CREATOR exposes its reader to the
 * platform. Adding a field therefore means changing the field, the writer and the reader together.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BabyCloudAlbumEntity implements Parcelable {

    @JSONField(name = "baby")
    private BabyEntity baby;
    /**
     * latest, photo and video use three classes of identical shape, each holding one mediaPreview
     * string under the JSON key media_preview.
     */
    @JSONField(name = "latest")
    private LatestEntity latest;
    @JSONField(name = "photo")
    private PhotoEntity photo;
    @JSONField(name = "video")
    private VideoEntity video;
    /**
     * Each element pairs a year and a month with photo and video counts and a preview string.
     */
    @JSONField(name = "year")
    private List<YearEntity> year;

    public BabyEntity getBaby() {
        return baby;
    }

    public void setBaby(BabyEntity baby) {
        this.baby = baby;
    }

    public LatestEntity getLatest() {
        return latest;
    }

    public void setLatest(LatestEntity latest) {
        this.latest = latest;
    }

    public PhotoEntity getPhoto() {
        return photo;
    }

    public void setPhoto(PhotoEntity photo) {
        this.photo = photo;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public List<YearEntity> getYear() {
        return year;
    }

    public void setYear(List<YearEntity> year) {
        this.year = year;
    }

    /**
     * Empty instance for JSON parsing; every nested object and the list start as null.
     */
    public BabyCloudAlbumEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.baby, flags);
        dest.writeParcelable(this.latest, flags);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeTypedList(this.year);
    }

    protected BabyCloudAlbumEntity(Parcel in) {
        // Each read supplies the nested class's own loader so the class name recorded by
        // writeParcelable can be resolved. The four reads must stay in the order baby, latest,
        // photo, video to match the writer.
        this.baby = in.readParcelable(BabyEntity.class.getClassLoader());
        this.latest = in.readParcelable(LatestEntity.class.getClassLoader());
        this.photo = in.readParcelable(PhotoEntity.class.getClassLoader());
        this.video = in.readParcelable(VideoEntity.class.getClassLoader());
        // Rebuilds the list through YearEntity.CREATOR; a null year list comes back as null and an
        // empty one as an empty ArrayList.
        this.year = in.createTypedArrayList(YearEntity.CREATOR);
    }

    /**
     * Lets the platform rebuild the whole album summary, nested parts included, from a Parcel
     * through the protected constructor.
     */
    public static final Parcelable.Creator<BabyCloudAlbumEntity> CREATOR = new Creator<BabyCloudAlbumEntity>() {
        @Override
        public BabyCloudAlbumEntity createFromParcel(Parcel source) {
            return new BabyCloudAlbumEntity(source);
        }

        @Override
        public BabyCloudAlbumEntity[] newArray(int size) {
            return new BabyCloudAlbumEntity[size];
        }
    };

    /**
     * Returns 0 because neither this class nor its nested parts hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Baby profile nested in the album response, with 15 fields: 5 strings, 6 ints and 4 longs.
     * birth, dueDate, createdAt and updatedAt are kept as received from the JSON, with no unit
     * conversion.
     */
    public static class BabyEntity implements Parcelable {

        @JSONField(name = "id")
        private String id;
        @JSONField(name = "user_id")
        private String userId;
        @JSONField(name = "nickname")
        private String nickname;
        @JSONField(name = "avatar")
        private String avatar;
        @JSONField(name = "gender")
        private int gender;
        @JSONField(name = "birth")
        private long birth;
        @JSONField(name = "level")
        private int level;
        @JSONField(name = "banner")
        private String banner;
        @JSONField(name = "is_fetal")
        private int isFetal;
        /**
         * dueDate is a long in this class, unlike the int dueDate of BabyChampionEntity, so it is
         * written with writeLong and read with readLong.
         */
        @JSONField(name = "due_date")
        private long dueDate;
        @JSONField(name = "relation_id")
        private int relationId;
        @JSONField(name = "sort")
        private int sort;
        @JSONField(name = "status")
        private int status;
        @JSONField(name = "created_at")
        private long createdAt;
        @JSONField(name = "updated_at")
        private long updatedAt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public long getBirth() {
            return birth;
        }

        public void setBirth(long birth) {
            this.birth = birth;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getIsFetal() {
            return isFetal;
        }

        public void setIsFetal(int isFetal) {
            this.isFetal = isFetal;
        }

        public long getDueDate() {
            return dueDate;
        }

        public void setDueDate(long dueDate) {
            this.dueDate = dueDate;
        }

        public int getRelationId() {
            return relationId;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        /**
         * Empty profile for JSON parsing; strings start as null and numbers as 0.
         */
        public BabyEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.userId);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeInt(this.gender);
            dest.writeLong(this.birth);
            dest.writeInt(this.level);
            dest.writeString(this.banner);
            dest.writeInt(this.isFetal);
            dest.writeLong(this.dueDate);
            dest.writeInt(this.relationId);
            dest.writeInt(this.sort);
            dest.writeInt(this.status);
            dest.writeLong(this.createdAt);
            dest.writeLong(this.updatedAt);
        }

        /**
         * Mirrors writeToParcel step by step. For example, the fifth value is gender as an int and
         * the sixth is birth as a long, so swapping that readInt and readLong would misread both
         * and shift every later field.
         */
        protected BabyEntity(Parcel in) {
            this.id = in.readString();
            this.userId = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.gender = in.readInt();
            this.birth = in.readLong();
            this.level = in.readInt();
            this.banner = in.readString();
            this.isFetal = in.readInt();
            this.dueDate = in.readLong();
            this.relationId = in.readInt();
            this.sort = in.readInt();
            this.status = in.readInt();
            this.createdAt = in.readLong();
            this.updatedAt = in.readLong();
        }

        /**
         * Used by the outer class's readParcelable call, after it resolves the class name through
         * the loader it was given.
         */
        public static final Parcelable.Creator<BabyEntity> CREATOR = new Parcelable.Creator<BabyEntity>() {
            @Override
            public BabyEntity createFromParcel(Parcel source) {
                return new BabyEntity(source);
            }

            @Override
            public BabyEntity[] newArray(int size) {
                return new BabyEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Wraps the single media_preview string; its parcel form is just that one string, which may be
     * null.
     */
    public static class LatestEntity implements Parcelable {

        @JSONField(name = "media_preview")
        private String mediaPreview;

        public String getMediaPreview() {
            return mediaPreview;
        }

        public void setMediaPreview(String mediaPreview) {
            this.mediaPreview = mediaPreview;
        }

        public LatestEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mediaPreview);
        }

        /**
         * Reads the single string written by writeToParcel; nothing else is stored.
         */
        protected LatestEntity(Parcel in) {
            this.mediaPreview = in.readString();
        }

        public static final Parcelable.Creator<LatestEntity> CREATOR = new Parcelable.Creator<LatestEntity>() {
            @Override
            public LatestEntity createFromParcel(Parcel source) {
                return new LatestEntity(source);
            }

            @Override
            public LatestEntity[] newArray(int size) {
                return new LatestEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Same shape as LatestEntity, but mapped under the photo key. It has its own CREATOR, so the
     * outer reader rebuilds it by its own class name.
     */
    public static class PhotoEntity implements Parcelable {

        @JSONField(name = "media_preview")
        private String mediaPreview;

        public String getMediaPreview() {
            return mediaPreview;
        }

        public void setMediaPreview(String mediaPreview) {
            this.mediaPreview = mediaPreview;
        }

        public PhotoEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mediaPreview);
        }

        protected PhotoEntity(Parcel in) {
            this.mediaPreview = in.readString();
        }

        public static final Parcelable.Creator<PhotoEntity> CREATOR = new Parcelable.Creator<PhotoEntity>() {
            @Override
            public PhotoEntity createFromParcel(Parcel source) {
                return new PhotoEntity(source);
            }

            @Override
            public PhotoEntity[] newArray(int size) {
                return new PhotoEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Same shape as LatestEntity and PhotoEntity, but mapped under the video key and rebuilt
     * through its own CREATOR.
     */
    public static class VideoEntity implements Parcelable {

        @JSONField(name = "media_preview")
        private String mediaPreview;

        public String getMediaPreview() {
            return mediaPreview;
        }

        public void setMediaPreview(String mediaPreview) {
            this.mediaPreview = mediaPreview;
        }

        public VideoEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mediaPreview);
        }

        protected VideoEntity(Parcel in) {
            this.mediaPreview = in.readString();
        }

        public static final Parcelable.Creator<VideoEntity> CREATOR = new Parcelable.Creator<VideoEntity>() {
            @Override
            public VideoEntity createFromParcel(Parcel source) {
                return new VideoEntity(source);
            }

            @Override
            public VideoEntity[] newArray(int size) {
                return new VideoEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One element of the year list: a year and month with separate photo and video counts and a
     * preview media string.
     */
    public static class YearEntity implements Parcelable {

        @JSONField(name = "year")
        private int year;
        @JSONField(name = "month")
        private int month;
        @JSONField(name = "pic_total_num")
        private int picTotalNum;
        @JSONField(name = "video_total_num")
        private int videoTotalNum;
        @JSONField(name = "preview_media")
        private String previewMedia;

        public int getPicTotalNum() {
            return picTotalNum;
        }

        public void setPicTotalNum(int picTotalNum) {
            this.picTotalNum = picTotalNum;
        }

        public int getVideoTotalNum() {
            return videoTotalNum;
        }

        public void setVideoTotalNum(int videoTotalNum) {
            this.videoTotalNum = videoTotalNum;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getPreviewMedia() {
            return previewMedia;
        }

        public void setPreviewMedia(String previewMedia) {
            this.previewMedia = previewMedia;
        }

        public YearEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.year);
            dest.writeInt(this.month);
            dest.writeInt(this.picTotalNum);
            dest.writeInt(this.videoTotalNum);
            dest.writeString(this.previewMedia);
        }

        /**
         * Reads the four ints and the string in the same order writeToParcel wrote them; a
         * different order would swap counts silently, since all four are ints.
         */
        protected YearEntity(Parcel in) {
            this.year = in.readInt();
            this.month = in.readInt();
            this.picTotalNum = in.readInt();
            this.videoTotalNum = in.readInt();
            this.previewMedia = in.readString();
        }

        /**
         * Used by the outer class's createTypedArrayList call to rebuild each element of the year
         * list.
         */
        public static final Parcelable.Creator<YearEntity> CREATOR = new Parcelable.Creator<YearEntity>() {
            @Override
            public YearEntity createFromParcel(Parcel source) {
                return new YearEntity(source);
            }

            @Override
            public YearEntity[] newArray(int size) {
                return new YearEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
