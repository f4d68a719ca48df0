/*
 * Holds a baby's relatives data as fastjson decodes it from an object with audit_list and
 * friend_list keys. That data is one audit summary, made of a count and avatar strings, and a list
 * of friend entries. All three classes are Parcelable, so the whole tree can pass through an
 * Android Parcel. The outer writeToParcel hands the summary to writeParcelable and the friends to
 * writeTypedList, and the Parcel constructor reads them back in the same order through the nested
 * types. In every class the write order and the read order must match field for field, because
 * Parcel stores values by position, not by name.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BabyRelativesEntity implements Parcelable {
    /**
     * Either field stays null when its JSON key is absent. Null comes through parcelling, since
     * writeParcelable and writeTypedList record a null and the matching reads return null.
     */
    @JSONField(name = "audit_list")
    private AuditListEntity auditList;
    @JSONField(name = "friend_list")
    private List<FriendListEntity> friendList;

    public AuditListEntity getAuditList() {
        return auditList;
    }

    public void setAuditList(AuditListEntity auditList) {
        this.auditList = auditList;
    }

    public List<FriendListEntity> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<FriendListEntity> friendList) {
        this.friendList = friendList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first, so the constructor must read it first. The flags are passed on to the
        // nested writeToParcel.
        dest.writeParcelable(this.auditList, flags);
        // writeTypedList writes the size and then each entry's own writeToParcel output, without
        // class names. That is why the reader needs FriendListEntity.CREATOR rather than a class
        // loader.
        dest.writeTypedList(this.friendList);
    }

    public BabyRelativesEntity() {
    }

    protected BabyRelativesEntity(Parcel in) {
        // The nested class's loader lets Parcel resolve the class name that writeParcelable stored
        // with the summary.
        this.auditList = in.readParcelable(AuditListEntity.class.getClassLoader());
        this.friendList = in.createTypedArrayList(FriendListEntity.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray when it needs a typed
     * array of them.
     */
    public static final Creator<BabyRelativesEntity> CREATOR = new Creator<BabyRelativesEntity>() {
        @Override
        public BabyRelativesEntity createFromParcel(Parcel source) {
            return new BabyRelativesEntity(source);
        }

        @Override
        public BabyRelativesEntity[] newArray(int size) {
            return new BabyRelativesEntity[size];
        }
    };

    /**
     * Summary found under audit_list. total is a separate decoded number and nothing here ties it
     * to avatars.size().
     */
    public static class AuditListEntity implements Parcelable {

        @JSONField(name = "total")
        private int total;
        @JSONField(name = "avatars")
        private List<String> avatars;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<String> getAvatars() {
            return avatars;
        }

        public void setAvatars(List<String> avatars) {
            this.avatars = avatars;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // total goes first, then avatars. A null avatars list comes back as null from
            // createStringArrayList.
            dest.writeInt(this.total);
            dest.writeStringList(this.avatars);
        }

        public AuditListEntity() {
        }

        protected AuditListEntity(Parcel in) {
            this.total = in.readInt();
            this.avatars = in.createStringArrayList();
        }

        public static final Creator<AuditListEntity> CREATOR = new Creator<AuditListEntity>() {
            @Override
            public AuditListEntity createFromParcel(Parcel source) {
                return new AuditListEntity(source);
            }

            @Override
            public AuditListEntity[] newArray(int size) {
                return new AuditListEntity[size];
            }
        };
    }


    /**
     * One entry of friend_list. Its Parcel layout does not follow the field declaration order:
     * relationId and titles are written after latestPublishTotal, and the constructor reads them
     * at that same point.
     */
    public static class FriendListEntity implements Parcelable {

        @JSONField(name = "friend_user_id")
        private String friendUserId;
        @JSONField(name = "relation_id")
        private String relationId;
        @JSONField(name = "titles")
        private String titles;
        @JSONField(name = "avatar")
        private String avatar;
        @JSONField(name = "nickname")
        private String nickname;
        @JSONField(name = "total_likes_num")
        private int totalLikesNum;
        @JSONField(name = "total_visit_num")
        private int totalVisitNum;
        @JSONField(name = "latest_visit_time")
        private long latestVisitTime;
        @JSONField(name = "latest_publish_total")
        private int latestPublishTotal;
        @JSONField(name = "baby_names")
        private List<String> babyNames;

        public String getFriendUserId() {
            return friendUserId;
        }

        public void setFriendUserId(String friendUserId) {
            this.friendUserId = friendUserId;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public String getTitles() {
            return titles;
        }

        public void setTitles(String titles) {
            this.titles = titles;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getTotalLikesNum() {
            return totalLikesNum;
        }

        public void setTotalLikesNum(int totalLikesNum) {
            this.totalLikesNum = totalLikesNum;
        }

        public int getTotalVisitNum() {
            return totalVisitNum;
        }

        public void setTotalVisitNum(int totalVisitNum) {
            this.totalVisitNum = totalVisitNum;
        }

        public long getLatestVisitTime() {
            return latestVisitTime;
        }

        public void setLatestVisitTime(long latestVisitTime) {
            this.latestVisitTime = latestVisitTime;
        }

        public int getLatestPublishTotal() {
            return latestPublishTotal;
        }

        public void setLatestPublishTotal(int latestPublishTotal) {
            this.latestPublishTotal = latestPublishTotal;
        }

        public List<String> getBabyNames() {
            return babyNames;
        }

        public void setBabyNames(List<String> babyNames) {
            this.babyNames = babyNames;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is friendUserId, avatar, nickname, the two counters, the visit time,
            // latestPublishTotal, relationId, titles, then babyNames. The constructor below must
            // mirror it exactly.
            dest.writeString(this.friendUserId);
            dest.writeString(this.avatar);
            dest.writeString(this.nickname);
            dest.writeInt(this.totalLikesNum);
            dest.writeInt(this.totalVisitNum);
            dest.writeLong(this.latestVisitTime);
            dest.writeInt(this.latestPublishTotal);
            dest.writeString(this.relationId);
            dest.writeString(this.titles);
            dest.writeStringList(this.babyNames);
        }

        public FriendListEntity() {
        }

        /**
         * Reads in the write order above. Swapping two readString calls would not fail, but it
         * would put, for example, the avatar into friendUserId.
         */
        protected FriendListEntity(Parcel in) {
            this.friendUserId = in.readString();
            this.avatar = in.readString();
            this.nickname = in.readString();
            this.totalLikesNum = in.readInt();
            this.totalVisitNum = in.readInt();
            this.latestVisitTime = in.readLong();
            this.latestPublishTotal = in.readInt();
            this.relationId = in.readString();
            this.titles = in.readString();
            this.babyNames = in.createStringArrayList();
        }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList to rebuild each friend
         * entry.
         */
        public static final Creator<FriendListEntity> CREATOR = new Creator<FriendListEntity>() {
            @Override
            public FriendListEntity createFromParcel(Parcel source) {
                return new FriendListEntity(source);
            }

            @Override
            public FriendListEntity[] newArray(int size) {
                return new FriendListEntity[size];
            }
        };
    }
}
