/*
 * Describes the post or activity that a comment message refers to: its id, type code, title,
 * description and thumbnail. It also carries the author, as a nested UserInfo from this package,
 * and the medals. fastjson fills it from the keys in the annotations. The Parcel constructor and
 * writeToParcel must keep the same seven-step order, in which type is the only int.
 */
package com.teltefen.mama.topic.module.comment.message.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/**
 * The post (type 10) or activity (type 20) a comment message is about.
 */
public class SubjectInfo implements Parcelable {

    public static final Creator<SubjectInfo> CREATOR = new Creator<SubjectInfo>() {
        @Override
        public SubjectInfo createFromParcel(Parcel in) {
            return new SubjectInfo(in);
        }

        @Override
        public SubjectInfo[] newArray(int size) {
            return new SubjectInfo[size];
        }
    };

    @JSONField(name = "id")
    private String id;
    /**
     * Stays 0 when the JSON has no type key, which is neither of the two codes the class comment
     * names.
     */
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "desc")
    private String desc;
    @JSONField(name = "thumb")
    private String thumb;
    /**
     * Resolves to the UserInfo in this package, not to the profile class of the same name in the
     * user entity package.
     */
    @JSONField(name = "person_info")
    private UserInfo personInfo;
    @JSONField(name = "user_medal")
    private List<String> userMedal;

    public SubjectInfo() {
    }

    /**
     * Reads the int type right after id; writing it with anything but writeInt would misalign
     * title and every field after it.
     */
    protected SubjectInfo(Parcel in) {
        id = in.readString();
        type = in.readInt();
        title = in.readString();
        desc = in.readString();
        thumb = in.readString();
        // The nested author is rebuilt through UserInfo's class loader, and a null author stays
        // null.
        personInfo = in.readParcelable(UserInfo.class.getClassLoader());
        userMedal = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(thumb);
        dest.writeParcelable(personInfo, flags);
        dest.writeStringList(userMedal);
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public UserInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(UserInfo personInfo) {
        this.personInfo = personInfo;
    }

    public List<String> getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(List<String> userMedal) {
        this.userMedal = userMedal;
    }
}
