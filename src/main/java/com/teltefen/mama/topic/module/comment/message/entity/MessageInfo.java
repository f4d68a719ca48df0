/*
 * Bundles the four parts of one comment message: the subject, the comment, the liker and the
 * answered comment. Each part is itself a Parcelable that fastjson fills from its own key. The
 * constructor must read subjectInfo, subInfo, likeUser and parentInfo exactly in the order
 * writeToParcel writes them, or each read would pick up another part's data. Any part may be null;
 * writeParcelable records it as null and readParcelable returns null, so a like message with no
 * parent comment still makes the round trip.
 */
package com.teltefen.mama.topic.module.comment.message.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A comment message: its subject, the comment or like, and the comment it answers.
 */
public class MessageInfo implements Parcelable {

    public static final Creator<MessageInfo> CREATOR = new Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel in) {
            return new MessageInfo(in);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };

    @JSONField(name = "subject_info")
    private SubjectInfo subjectInfo;
    @JSONField(name = "sub_info")
    private SubInfo subInfo;
    @JSONField(name = "like_user")
    private LikeUser likeUser;
    @JSONField(name = "parent_info")
    private ParentInfo parentInfo;

    public MessageInfo() {
    }

    /**
     * Each nested read uses its own class's loader, so the Parcel can resolve the app class
     * recorded in the stream.
     */
    protected MessageInfo(Parcel in) {
        subjectInfo = in.readParcelable(SubjectInfo.class.getClassLoader());
        subInfo = in.readParcelable(SubInfo.class.getClassLoader());
        likeUser = in.readParcelable(LikeUser.class.getClassLoader());
        parentInfo = in.readParcelable(ParentInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(subjectInfo, flags);
        dest.writeParcelable(subInfo, flags);
        dest.writeParcelable(likeUser, flags);
        dest.writeParcelable(parentInfo, flags);
    }

    /**
     * Zero tells the framework that the parcel holds no file descriptors, and each of the four
     * nested parts also returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public SubjectInfo getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(SubjectInfo subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    public SubInfo getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(SubInfo subInfo) {
        this.subInfo = subInfo;
    }

    public LikeUser getLikeUser() {
        return likeUser;
    }

    public void setLikeUser(LikeUser likeUser) {
        this.likeUser = likeUser;
    }

    public ParentInfo getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(ParentInfo parentInfo) {
        this.parentInfo = parentInfo;
    }
}
