/*
 * Models the baby tab's index answer as a tree of objects bound by fastjson: the outer object
 * holds the list of babies and one timeline object. The timeline holds the latest records, each
 * with its comments and likes, and the month and year summaries. Each class maps JSON keys to
 * fields through @JSONField, has plain getters and setters, and implements Parcelable so the whole
 * tree can cross Android component boundaries. Parents write their children with writeTypedList or
 * writeParcelable and rebuild them through each child's CREATOR. Within each class the write
 * sequence and the read sequence mirror each other field by field, because a Parcel stores no
 * field names.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The baby tab's index: the babies of the family, the timeline of the selected one, the
 * current user, whether they have friends (0 none) and their role (0 the family's admin, 1 a
 * relative who looks only, 2 one who adds records).
 */
public class BabyMainIndexEntity implements Parcelable {

    /**
     * Null when the JSON lacks the key; writeTypedList and createTypedArrayList carry a null list
     * through a parcel as null, not as an empty list, so readers must check before iterating.
     */
    @JSONField(name = "babys")
    private List<BabysEntity> babys;
    /**
     * A single nested object, not a list; writeParcelable stores its class name ahead of its
     * contents, so a null timeline is written and read back as null.
     */
    @JSONField(name = "articles")
    private ArticlesEntity articles;
    @JSONField(name = "current_user_id")
    private String currentUserId;
    /**
     * A primitive int, so a missing have_friends key leaves 0, the same value the server uses for
     * no friends.
     */
    @JSONField(name = "have_friends")
    private int haveFriends;
    /**
     * Also 0 when the key is missing, and nothing here tells a missing role apart from role 0.
     */
    @JSONField(name = "role_id")
    private int roleId;

    public BabyMainIndexEntity() {
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this entity.
     */
    public List<BabysEntity> getBabys() {
        return babys;
    }

    public void setBabys(List<BabysEntity> babys) {
        this.babys = babys;
    }

    public ArticlesEntity getArticles() {
        return articles;
    }

    public void setArticles(ArticlesEntity articles) {
        this.articles = articles;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public int getHaveFriends() {
        return haveFriends;
    }

    public void setHaveFriends(int haveFriends) {
        this.haveFriends = haveFriends;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor; each nested Parcelable below returns 0 as
        // well.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is babies, timeline, user id, friends flag, role. The Parcel constructor
        // must read the same types in the same order; if only one side is reordered, each read
        // picks up the bytes of another field.
        dest.writeTypedList(this.babys);
        dest.writeParcelable(this.articles, flags);
        dest.writeString(this.currentUserId);
        dest.writeInt(this.haveFriends);
        dest.writeInt(this.roleId);
    }

    protected BabyMainIndexEntity(Parcel in) {
        // BabysEntity.CREATOR rebuilds each element, and createTypedArrayList returns a new
        // ArrayList, so the unparceled list holds new instances.
        this.babys = in.createTypedArrayList(BabysEntity.CREATOR);
        // ArticlesEntity's own class loader is passed so readParcelable can resolve the class name
        // that writeParcelable stored and find its CREATOR.
        this.articles = in.readParcelable(ArticlesEntity.class.getClassLoader());
        this.currentUserId = in.readString();
        this.haveFriends = in.readInt();
        this.roleId = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR when it unparcels the class, so the field
     * must stay public, static and so named.
     */
    public static final Creator<BabyMainIndexEntity> CREATOR = new Creator<BabyMainIndexEntity>() {
        @Override
        public BabyMainIndexEntity createFromParcel(Parcel source) {
            return new BabyMainIndexEntity(source);
        }

        @Override
        public BabyMainIndexEntity[] newArray(int size) {
            // Parcel calls this only to allocate arrays of this type; every slot starts null.
            return new BabyMainIndexEntity[size];
        }
    };

    /**
     * The circle timeline: the latest records, then the earlier ones grouped by month and by year.
     */
    public static class ArticlesEntity implements Parcelable {

        /**
         * Each of the three lists stays null when its key is absent; nothing here replaces null
         * with an empty list.
         */
        @JSONField(name = "latest_list")
        private List<LatestListEntity> latestList;
        @JSONField(name = "monthly_list")
        private List<MonthlyListEntity> monthlyList;
        @JSONField(name = "yearly_list")
        private List<YearlyListEntity> yearlyList;

        public ArticlesEntity() {
        }

        /**
         * The stored list is returned as is, so sorting or removing through it changes this
         * timeline.
         */
        public List<LatestListEntity> getLatestList() {
            return latestList;
        }

        public void setLatestList(List<LatestListEntity> latestList) {
            this.latestList = latestList;
        }

        public List<MonthlyListEntity> getMonthlyList() {
            return monthlyList;
        }

        public void setMonthlyList(List<MonthlyListEntity> monthlyList) {
            this.monthlyList = monthlyList;
        }

        public List<YearlyListEntity> getYearlyList() {
            return yearlyList;
        }

        public void setYearlyList(List<YearlyListEntity> yearlyList) {
            this.yearlyList = yearlyList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Latest, monthly and yearly are written in that order, and the constructor below
            // reads them in that order.
            dest.writeTypedList(this.latestList);
            dest.writeTypedList(this.monthlyList);
            dest.writeTypedList(this.yearlyList);
        }

        protected ArticlesEntity(Parcel in) {
            // Each list is rebuilt with its element's CREATOR; a null written above comes back as
            // null.
            this.latestList = in.createTypedArrayList(LatestListEntity.CREATOR);
            this.monthlyList = in.createTypedArrayList(MonthlyListEntity.CREATOR);
            this.yearlyList = in.createTypedArrayList(YearlyListEntity.CREATOR);
        }

        public static final Creator<ArticlesEntity> CREATOR = new Creator<ArticlesEntity>() {
            @Override
            public ArticlesEntity createFromParcel(Parcel source) {
                return new ArticlesEntity(source);
            }

            @Override
            public ArticlesEntity[] newArray(int size) {
                return new ArticlesEntity[size];
            }
        };

        /**
         * One record of the timeline. articleType 1 is a diary, 2 a growth record (plainText holds
         * "height,weight,head size,description"), 3 a vaccination; mediaType 1 is text, 2 photos, 3 a video;
         * mediaContent is the comma-separated media urls. Times are in seconds.
         */
        public static class LatestListEntity implements Parcelable, Cloneable {

            /**
             * Kept as a string, so ids are compared with equals and never as numbers.
             */
            @JSONField(name = "article_id")
            private String articleId;
            /**
             * articleType and mediaType are primitive ints, so a JSON that omits them leaves 0,
             * which matches none of the codes in the class comment.
             */
            @JSONField(name = "article_type")
            private int articleType;
            @JSONField(name = "media_type")
            private int mediaType;
            @JSONField(name = "media_content")
            private String mediaContent;
            /**
             * For a growth record, splitting this text on commas gives four parts:
             * "75,9.5,45,first teeth" yields 75, 9.5 and 45 for the three sizes and the
             * description last. A description that itself contains a comma splits into more than
             * four parts.
             */
            @JSONField(name = "plain_text")
            private String plainText;
            @JSONField(name = "author_user_id")
            private String authorUserId;
            @JSONField(name = "user_titles")
            private String userTitles;
            @JSONField(name = "baby_user_ids")
            private String babyUserIds;
            @JSONField(name = "auxograph_id")
            private String auxographId;
            @JSONField(name = "first_event_id")
            private String firstEventId;
            @JSONField(name = "first_event_name")
            private String firstEventName;
            @JSONField(name = "first_event_pic_url")
            private String firstEventPicUrl;
            @JSONField(name = "viewing_limits")
            private String viewingLimits;
            @JSONField(name = "location")
            private String location;
            /**
             * lat and lng are primitive doubles, so a record without coordinates reads as 0.0 and
             * 0.0 rather than as absent.
             */
            @JSONField(name = "lat")
            private double lat;
            @JSONField(name = "lng")
            private double lng;
            @JSONField(name = "birth_text")
            private String birthText;
            /**
             * Seconds held in a long. The millisecond value that Java date classes expect is 1000
             * times larger and does not fit in an int, so any conversion must multiply as a long.
             */
            @JSONField(name = "write_time")
            private long writeTime;
            @JSONField(name = "updated_at")
            private long updatedAt;
            /**
             * Either list may be null when its key is absent; a parcel keeps a null list distinct
             * from an empty one.
             */
            @JSONField(name = "comment_list")
            private List<CommentListEntity> commentList;
            @JSONField(name = "like_list")
            private List<LikeListEntity> likeList;

            public LatestListEntity() {
            }

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public int getArticleType() {
                return articleType;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public int getMediaType() {
                return mediaType;
            }

            public void setMediaType(int mediaType) {
                this.mediaType = mediaType;
            }

            public String getMediaContent() {
                return mediaContent;
            }

            public void setMediaContent(String mediaContent) {
                this.mediaContent = mediaContent;
            }

            public String getPlainText() {
                return plainText;
            }

            public void setPlainText(String plainText) {
                this.plainText = plainText;
            }

            public String getAuthorUserId() {
                return authorUserId;
            }

            public void setAuthorUserId(String authorUserId) {
                this.authorUserId = authorUserId;
            }

            public String getUserTitles() {
                return userTitles;
            }

            public void setUserTitles(String userTitles) {
                this.userTitles = userTitles;
            }

            public String getBabyUserIds() {
                return babyUserIds;
            }

            public void setBabyUserIds(String babyUserIds) {
                this.babyUserIds = babyUserIds;
            }

            public String getAuxographId() {
                return auxographId;
            }

            public void setAuxographId(String auxographId) {
                this.auxographId = auxographId;
            }

            public String getFirstEventId() {
                return firstEventId;
            }

            public void setFirstEventId(String firstEventId) {
                this.firstEventId = firstEventId;
            }

            public String getFirstEventName() {
                return firstEventName;
            }

            public void setFirstEventName(String firstEventName) {
                this.firstEventName = firstEventName;
            }

            public String getFirstEventPicUrl() {
                return firstEventPicUrl;
            }

            public void setFirstEventPicUrl(String firstEventPicUrl) {
                this.firstEventPicUrl = firstEventPicUrl;
            }

            public String getViewingLimits() {
                return viewingLimits;
            }

            public void setViewingLimits(String viewingLimits) {
                this.viewingLimits = viewingLimits;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public String getBirthText() {
                return birthText;
            }

            public void setBirthText(String birthText) {
                this.birthText = birthText;
            }

            public long getWriteTime() {
                return writeTime;
            }

            public void setWriteTime(long writeTime) {
                this.writeTime = writeTime;
            }

            public long getUpdatedAt() {
                return updatedAt;
            }

            public void setUpdatedAt(long updatedAt) {
                this.updatedAt = updatedAt;
            }

            /**
             * Returns the shared list; a copy made by clone() returns the same list object.
             */
            public List<CommentListEntity> getCommentList() {
                return commentList;
            }

            public void setCommentList(List<CommentListEntity> commentList) {
                this.commentList = commentList;
            }

            public List<LikeListEntity> getLikeList() {
                return likeList;
            }

            public void setLikeList(List<LikeListEntity> likeList) {
                this.likeList = likeList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // All twenty-one fields are written in declaration order. The constructor must
                // read the same types in the same sequence, or every value after a mismatch is
                // misread.
                dest.writeString(this.articleId);
                dest.writeInt(this.articleType);
                dest.writeInt(this.mediaType);
                dest.writeString(this.mediaContent);
                dest.writeString(this.plainText);
                dest.writeString(this.authorUserId);
                dest.writeString(this.userTitles);
                dest.writeString(this.babyUserIds);
                dest.writeString(this.auxographId);
                dest.writeString(this.firstEventId);
                dest.writeString(this.firstEventName);
                dest.writeString(this.firstEventPicUrl);
                dest.writeString(this.viewingLimits);
                dest.writeString(this.location);
                // lat and lng are written as doubles, and writeTime and updatedAt below as longs;
                // reading any of them with readInt or readFloat would shift every later field.
                dest.writeDouble(this.lat);
                dest.writeDouble(this.lng);
                dest.writeString(this.birthText);
                dest.writeLong(this.writeTime);
                dest.writeLong(this.updatedAt);
                // Comments go before likes, and each element is written through its own
                // writeToParcel.
                dest.writeTypedList(this.commentList);
                dest.writeTypedList(this.likeList);
            }

            /**
             * Mirrors writeToParcel step by step, from the id down to the like list.
             */
            protected LatestListEntity(Parcel in) {
                this.articleId = in.readString();
                this.articleType = in.readInt();
                this.mediaType = in.readInt();
                this.mediaContent = in.readString();
                this.plainText = in.readString();
                this.authorUserId = in.readString();
                this.userTitles = in.readString();
                this.babyUserIds = in.readString();
                this.auxographId = in.readString();
                this.firstEventId = in.readString();
                this.firstEventName = in.readString();
                this.firstEventPicUrl = in.readString();
                this.viewingLimits = in.readString();
                this.location = in.readString();
                this.lat = in.readDouble();
                this.lng = in.readDouble();
                this.birthText = in.readString();
                this.writeTime = in.readLong();
                this.updatedAt = in.readLong();
                // Each comment and like is rebuilt with its nested CREATOR, so after unparceling
                // they are new instances, not the sender's objects.
                this.commentList = in.createTypedArrayList(CommentListEntity.CREATOR);
                this.likeList = in.createTypedArrayList(LikeListEntity.CREATOR);
            }

            public static final Creator<LatestListEntity> CREATOR = new Creator<LatestListEntity>() {
                @Override
                public LatestListEntity createFromParcel(Parcel source) {
                    return new LatestListEntity(source);
                }

                @Override
                public LatestListEntity[] newArray(int size) {
                    return new LatestListEntity[size];
                }
            };

            /**
             * A shallow copy: the comment and like lists are shared with this record.
             */
            @Override
            public LatestListEntity clone() {
                // Object.clone copies each field value, including the two list references. To
                // change a copy's comments or likes without touching this record, give the copy
                // new lists first.
                try {
                    return (LatestListEntity) super.clone();
                } catch (CloneNotSupportedException e) {
                    // Cannot be reached, since the class implements Cloneable; wrapping the
                    // exception in AssertionError lets the override leave out the checked
                    // exception.
                    throw new AssertionError(e);
                }
            }

            /**
             * One comment under a record: who wrote it (titles is the name shown) and what.
             */
            public static class CommentListEntity implements Parcelable {

                /**
                 * Filled from the comment's own article_id key, separate from the enclosing
                 * record's field of the same name.
                 */
                @JSONField(name = "article_id")
                private String articleId;
                @JSONField(name = "comment_id")
                private String commentId;
                @JSONField(name = "comment_user_id")
                private String commentUserId;
                @JSONField(name = "comment_user_titles")
                private String commentUserTitles;
                @JSONField(name = "content")
                private String content;

                public CommentListEntity() {
                }

                public String getArticleId() {
                    return articleId;
                }

                public void setArticleId(String articleId) {
                    this.articleId = articleId;
                }

                public String getCommentId() {
                    return commentId;
                }

                public void setCommentId(String commentId) {
                    this.commentId = commentId;
                }

                public String getCommentUserId() {
                    return commentUserId;
                }

                public void setCommentUserId(String commentUserId) {
                    this.commentUserId = commentUserId;
                }

                public String getCommentUserTitles() {
                    return commentUserTitles;
                }

                public void setCommentUserTitles(String commentUserTitles) {
                    this.commentUserTitles = commentUserTitles;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Five strings in field order, read back in the same order by the constructor
                    // below.
                    dest.writeString(this.articleId);
                    dest.writeString(this.commentId);
                    dest.writeString(this.commentUserId);
                    dest.writeString(this.commentUserTitles);
                    dest.writeString(this.content);
                }

                /**
                 * Reads the five strings in the order writeToParcel wrote them.
                 */
                protected CommentListEntity(Parcel in) {
                    this.articleId = in.readString();
                    this.commentId = in.readString();
                    this.commentUserId = in.readString();
                    this.commentUserTitles = in.readString();
                    this.content = in.readString();
                }

                public static final Creator<CommentListEntity> CREATOR = new Creator<CommentListEntity>() {
                    @Override
                    public CommentListEntity createFromParcel(Parcel source) {
                        return new CommentListEntity(source);
                    }

                    @Override
                    public CommentListEntity[] newArray(int size) {
                        return new CommentListEntity[size];
                    }
                };
            }

            /**
             * One like of a record: the user and the name shown for them.
             */
            public static class LikeListEntity implements Parcelable {

                /**
                 * Same two keys and the same parcel layout as BabyLikeRecordEntity, but a separate
                 * class, so an object of one type cannot go into a list typed for the other
                 * without copying the two strings.
                 */
                @JSONField(name = "like_user_id")
                private String likeUserId;
                @JSONField(name = "like_user_titles")
                private String likeUserTitles;

                public LikeListEntity() {
                }

                public String getLikeUserId() {
                    return likeUserId;
                }

                public void setLikeUserId(String likeUserId) {
                    this.likeUserId = likeUserId;
                }

                public String getLikeUserTitles() {
                    return likeUserTitles;
                }

                public void setLikeUserTitles(String likeUserTitles) {
                    this.likeUserTitles = likeUserTitles;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Id first, then titles, matching the constructor below.
                    dest.writeString(this.likeUserId);
                    dest.writeString(this.likeUserTitles);
                }

                protected LikeListEntity(Parcel in) {
                    this.likeUserId = in.readString();
                    this.likeUserTitles = in.readString();
                }

                public static final Creator<LikeListEntity> CREATOR = new Creator<LikeListEntity>() {
                    @Override
                    public LikeListEntity createFromParcel(Parcel source) {
                        return new LikeListEntity(source);
                    }

                    @Override
                    public LikeListEntity[] newArray(int size) {
                        return new LikeListEntity[size];
                    }
                };
            }
        }

        /**
         * The records of one month of the baby's life, with the first media urls as a preview.
         */
        public static class MonthlyListEntity implements Parcelable {

            /**
             * year and month are primitive ints, so 0 when absent; no range is checked here.
             */
            @JSONField(name = "year")
            private int year;
            @JSONField(name = "month")
            private int month;
            @JSONField(name = "birth_text")
            private String birthText;
            /**
             * A count sent by the server, separate from the preview list; this class does not tie
             * one to the length of the other.
             */
            @JSONField(name = "article_total_num")
            private int articleTotalNum;
            /**
             * A real list of strings, unlike the comma-joined mediaContent of a record;
             * writeStringList and createStringArrayList keep its order and keep null as null.
             */
            @JSONField(name = "preview_media_content")
            private List<String> previewMediaContent;

            public MonthlyListEntity() {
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

            public String getBirthText() {
                return birthText;
            }

            public void setBirthText(String birthText) {
                this.birthText = birthText;
            }

            public int getArticleTotalNum() {
                return articleTotalNum;
            }

            public void setArticleTotalNum(int articleTotalNum) {
                this.articleTotalNum = articleTotalNum;
            }

            public List<String> getPreviewMediaContent() {
                return previewMediaContent;
            }

            public void setPreviewMediaContent(List<String> previewMediaContent) {
                this.previewMediaContent = previewMediaContent;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order is year, month, birth text, count, previews, and the constructor reads
                // in the same order.
                dest.writeInt(this.year);
                dest.writeInt(this.month);
                dest.writeString(this.birthText);
                dest.writeInt(this.articleTotalNum);
                dest.writeStringList(this.previewMediaContent);
            }

            protected MonthlyListEntity(Parcel in) {
                this.year = in.readInt();
                this.month = in.readInt();
                this.birthText = in.readString();
                this.articleTotalNum = in.readInt();
                // Returns a new ArrayList, or null when null was written.
                this.previewMediaContent = in.createStringArrayList();
            }

            public static final Creator<MonthlyListEntity> CREATOR = new Creator<MonthlyListEntity>() {
                @Override
                public MonthlyListEntity createFromParcel(Parcel source) {
                    return new MonthlyListEntity(source);
                }

                @Override
                public MonthlyListEntity[] newArray(int size) {
                    return new MonthlyListEntity[size];
                }
            };
        }

        /**
         * The records of one year of the baby's life, with the first media urls as a preview.
         */
        public static class YearlyListEntity implements Parcelable {

            /**
             * No month field here, so this parcel layout lacks the month int that
             * MonthlyListEntity writes; the two classes' parcels cannot be read with each other's
             * constructor.
             */
            @JSONField(name = "year")
            private int year;
            @JSONField(name = "birth_text")
            private String birthText;
            @JSONField(name = "article_total_num")
            private int articleTotalNum;
            @JSONField(name = "preview_media_content")
            private List<String> previewMediaContent;

            public YearlyListEntity() {
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public String getBirthText() {
                return birthText;
            }

            public void setBirthText(String birthText) {
                this.birthText = birthText;
            }

            public int getArticleTotalNum() {
                return articleTotalNum;
            }

            public void setArticleTotalNum(int articleTotalNum) {
                this.articleTotalNum = articleTotalNum;
            }

            public List<String> getPreviewMediaContent() {
                return previewMediaContent;
            }

            public void setPreviewMediaContent(List<String> previewMediaContent) {
                this.previewMediaContent = previewMediaContent;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Year, birth text, count, previews, read back in the same order below.
                dest.writeInt(this.year);
                dest.writeString(this.birthText);
                dest.writeInt(this.articleTotalNum);
                dest.writeStringList(this.previewMediaContent);
            }

            protected YearlyListEntity(Parcel in) {
                this.year = in.readInt();
                this.birthText = in.readString();
                this.articleTotalNum = in.readInt();
                // A new list, or null when null was written.
                this.previewMediaContent = in.createStringArrayList();
            }

            public static final Creator<YearlyListEntity> CREATOR = new Creator<YearlyListEntity>() {
                @Override
                public YearlyListEntity createFromParcel(Parcel source) {
                    return new YearlyListEntity(source);
                }

                @Override
                public YearlyListEntity[] newArray(int size) {
                    return new YearlyListEntity[size];
                }
            };
        }
    }

    /**
     * A baby of the family. isFetal 1 is an expected baby (dueDate set), 0 a born one (birth set);
     * times are in seconds; select is the client's choice when publishing and is not sent.
     */
    public static class BabysEntity implements Parcelable {

        /**
         * The only field that equals and hashCode look at.
         */
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "user_id")
        private String userId;
        @JSONField(name = "nickname")
        private String nickname;
        @JSONField(name = "avatar")
        private String avatar;
        @JSONField(name = "banner")
        private String banner;
        /**
         * A primitive int code, so 0 when the key is absent; its meaning is not decided in this
         * class.
         */
        @JSONField(name = "gender")
        private int gender;
        /**
         * birth and dueDate are both longs in seconds; isFetal picks which one applies, and the
         * other keeps whatever the JSON sent, 0 if the key was omitted.
         */
        @JSONField(name = "birth")
        private long birth;
        @JSONField(name = "due_date")
        private long dueDate;
        @JSONField(name = "is_fetal")
        private int isFetal;
        @JSONField(name = "level_icon")
        private String levelIcon;
        @JSONField(name = "status")
        private int status;
        @JSONField(name = "relation_id")
        private String relationId;
        /**
         * A nested object carried with writeParcelable, so null survives the parcel as null.
         */
        @JSONField(name = "fetus_tips")
        private FetusTipsEntity fetusTips;
        /**
         * Null when the key is absent, and carried through the parcel as null.
         */
        @JSONField(name = "topics")
        private List<TopicsEntity> topics;
        private boolean select;

        public BabysEntity() {
        }

        /** The same baby, by its id, in two answers of the index (the pages compare their lists). */
        @Override
        public boolean equals(Object o) {
            // Two babies are equal when their ids match, whatever the other fields hold: a newer
            // copy with id "7" and another nickname equals the old one, so List.indexOf and
            // contains find it. Two babies whose ids are both null are also equal.
            return o instanceof BabysEntity && (id == null ? ((BabysEntity) o).id == null : id.equals(((BabysEntity) o).id));
        }

        @Override
        public int hashCode() {
            // Matches equals: equal ids give equal hashes, and every baby with a null id hashes to
            // 0. In a HashSet, such babies collapse into one entry because they are also equal.
            return id == null ? 0 : id.hashCode();
        }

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

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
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

        public long getDueDate() {
            return dueDate;
        }

        public void setDueDate(long dueDate) {
            this.dueDate = dueDate;
        }

        public int getIsFetal() {
            return isFetal;
        }

        public void setIsFetal(int isFetal) {
            this.isFetal = isFetal;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public FetusTipsEntity getFetusTips() {
            return fetusTips;
        }

        public void setFetusTips(FetusTipsEntity fetusTips) {
            this.fetusTips = fetusTips;
        }

        public List<TopicsEntity> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsEntity> topics) {
            this.topics = topics;
        }

        /**
         * A bean-style boolean getter named isSelect for the select field.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fifteen values in field order. Strings and ints come first, then fetusTips with
            // writeParcelable, topics with writeTypedList, and the flag byte last. The constructor
            // must match this sequence exactly.
            dest.writeString(this.id);
            dest.writeString(this.userId);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeString(this.banner);
            dest.writeInt(this.gender);
            dest.writeLong(this.birth);
            dest.writeLong(this.dueDate);
            dest.writeInt(this.isFetal);
            dest.writeString(this.levelIcon);
            dest.writeInt(this.status);
            dest.writeString(this.relationId);
            dest.writeParcelable(this.fetusTips, flags);
            dest.writeTypedList(this.topics);
            // The boolean is written as one byte, 1 or 0; the constructor turns any nonzero byte
            // back into true.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        protected BabysEntity(Parcel in) {
            this.id = in.readString();
            this.userId = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.banner = in.readString();
            this.gender = in.readInt();
            this.birth = in.readLong();
            this.dueDate = in.readLong();
            this.isFetal = in.readInt();
            this.levelIcon = in.readString();
            this.status = in.readInt();
            this.relationId = in.readString();
            // FetusTipsEntity's class loader lets readParcelable resolve the stored class name; a
            // null written above comes back as null.
            this.fetusTips = in.readParcelable(FetusTipsEntity.class.getClassLoader());
            // Rebuilds each topic with TopicsEntity.CREATOR into a new list, or null when null was
            // written.
            this.topics = in.createTypedArrayList(TopicsEntity.CREATOR);
            this.select = in.readByte() != 0;
        }

        /**
         * The public static CREATOR that Android uses to rebuild babies, including each element of
         * the index's typedList of babies.
         */
        public static final Creator<BabysEntity> CREATOR = new Creator<BabysEntity>() {
            @Override
            public BabysEntity createFromParcel(Parcel source) {
                return new BabysEntity(source);
            }

            @Override
            public BabysEntity[] newArray(int size) {
                return new BabysEntity[size];
            }
        };

        /**
         * A community topic suggested for the pregnancy week.
         */
        public static class TopicsEntity implements Parcelable {

            /**
             * The three values are plain strings: id, name and image url, all kept as sent.
             */
            @JSONField(name = "topic_id")
            private String topicId;
            @JSONField(name = "topic_name")
            private String topicName;
            @JSONField(name = "topic_img")
            private String topicImg;

            public TopicsEntity() {
            }

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getTopicName() {
                return topicName;
            }

            public void setTopicName(String topicName) {
                this.topicName = topicName;
            }

            public String getTopicImg() {
                return topicImg;
            }

            public void setTopicImg(String topicImg) {
                this.topicImg = topicImg;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Id, name, image, and the constructor below reads them in that order.
                dest.writeString(this.topicId);
                dest.writeString(this.topicName);
                dest.writeString(this.topicImg);
            }

            protected TopicsEntity(Parcel in) {
                this.topicId = in.readString();
                this.topicName = in.readString();
                this.topicImg = in.readString();
            }

            public static final Creator<TopicsEntity> CREATOR = new Creator<TopicsEntity>() {
                @Override
                public TopicsEntity createFromParcel(Parcel source) {
                    return new TopicsEntity(source);
                }

                @Override
                public TopicsEntity[] newArray(int size) {
                    return new TopicsEntity[size];
                }
            };
        }

        /**
         * What the pregnancy week tells about the unborn baby.
         */
        public static class FetusTipsEntity implements Parcelable {

            /**
             * height and weight are strings, not numbers, so they are kept as sent; this class
             * does no parsing and applies no units.
             */
            @JSONField(name = "img")
            private String img;
            @JSONField(name = "height")
            private String height;
            @JSONField(name = "weight")
            private String weight;
            @JSONField(name = "birth_text")
            private String birthText;
            @JSONField(name = "due_date_text")
            private String dueDateText;
            @JSONField(name = "note")
            private String note;

            public FetusTipsEntity() {
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getBirthText() {
                return birthText;
            }

            public void setBirthText(String birthText) {
                this.birthText = birthText;
            }

            public String getDueDateText() {
                return dueDateText;
            }

            public void setDueDateText(String dueDateText) {
                this.dueDateText = dueDateText;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Six strings in field order; the constructor below reads them back in the same
                // sequence.
                dest.writeString(this.img);
                dest.writeString(this.height);
                dest.writeString(this.weight);
                dest.writeString(this.birthText);
                dest.writeString(this.dueDateText);
                dest.writeString(this.note);
            }

            protected FetusTipsEntity(Parcel in) {
                this.img = in.readString();
                this.height = in.readString();
                this.weight = in.readString();
                this.birthText = in.readString();
                this.dueDateText = in.readString();
                this.note = in.readString();
            }

            /**
             * Called through readParcelable in BabysEntity's constructor when a baby is
             * unparceled.
             */
            public static final Creator<FetusTipsEntity> CREATOR = new Creator<FetusTipsEntity>() {
                @Override
                public FetusTipsEntity createFromParcel(Parcel source) {
                    return new FetusTipsEntity(source);
                }

                @Override
                public FetusTipsEntity[] newArray(int size) {
                    return new FetusTipsEntity[size];
                }
            };
        }
    }
}
