/*
 * Holds one page of applications from other users, filled by fastjson from the "page" and "data"
 * keys and carried as a Parcelable. Each DataEntity names the applicant by user id, nickname and
 * avatar, and keeps the kind and state of the application as plain ints. writeToParcel and the
 * Parcel constructor of each class must keep the same field order.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * A page of applications to join or look at the family.
 */
public class BabyRelativesApplyEntity implements Parcelable {

    @JSONField(name = "page")
    private Page page;
    @JSONField(name = "data")
    private List<DataEntity> data;

    /**
     * Left empty: the page and the list stay null until a setter or the JSON parser fills them.
     */
    public BabyRelativesApplyEntity() {
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        // A null list is written as -1 and comes back from createTypedArrayList as null, not as an
        // empty list.
        dest.writeTypedList(this.data);
    }

    protected BabyRelativesApplyEntity(Parcel in) {
        // Page's class loader lets the Parcel find and build the Page class named in the stream.
        this.page = in.readParcelable(Page.class.getClassLoader());
        this.data = in.createTypedArrayList(DataEntity.CREATOR);
    }

    public static final Creator<BabyRelativesApplyEntity> CREATOR = new Creator<BabyRelativesApplyEntity>() {
        @Override
        public BabyRelativesApplyEntity createFromParcel(Parcel source) {
            return new BabyRelativesApplyEntity(source);
        }

        @Override
        public BabyRelativesApplyEntity[] newArray(int size) {
            return new BabyRelativesApplyEntity[size];
        }
    };

    /**
     * An application. applyType 1 or 2 is a look at each other's family, 3 came with an invitation code;
     * applyStatus 1 is waiting, 2 agreed, 0 rejected.
     */
    public static class DataEntity implements Parcelable {

        @JSONField(name = "friend_user_id")
        private String friendUserId;
        @JSONField(name = "nickname")
        private String nickname;
        @JSONField(name = "avatar")
        private String avatar;
        /**
         * Plain ints: when the JSON has no such key the field keeps 0, which for applyStatus reads
         * the same as rejected.
         */
        @JSONField(name = "apply_type")
        private int applyType;
        @JSONField(name = "apply_status")
        private int applyStatus;

        public DataEntity() {
        }

        public String getFriendUserId() {
            return friendUserId;
        }

        public void setFriendUserId(String friendUserId) {
            this.friendUserId = friendUserId;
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

        public int getApplyType() {
            return applyType;
        }

        public void setApplyType(int applyType) {
            this.applyType = applyType;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three strings and then two ints; the Parcel constructor below reads them in this
            // order, and a field moved in one place shifts every later read in the other.
            dest.writeString(this.friendUserId);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeInt(this.applyType);
            dest.writeInt(this.applyStatus);
        }

        /**
         * A string written as null by writeString reads back as null here.
         */
        protected DataEntity(Parcel in) {
            this.friendUserId = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.applyType = in.readInt();
            this.applyStatus = in.readInt();
        }

        /**
         * Used by the outer class's createTypedArrayList to build each item of data.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
