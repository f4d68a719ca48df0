/*
 * Holds one trend entry decoded by fastjson from snake_case keys, with a nested UserInfo and
 * HotTopic, and flattens it into a Parcel for passing between components. writeToParcel and the
 * protected constructor must agree field by field: userId, userInfo, act, createdDate, postInfo.
 * Both nested objects travel through writeParcelable, so each is restored by its own CREATOR.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A trend of a followed user: what they did (act) to which post, and when.
 */
public class Message implements Parcelable {

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "user_info")
    private UserInfo userInfo;
    @JSONField(name = "act")
    private int act;
    @JSONField(name = "created_date")
    private String createdDate;
    @JSONField(name = "post_info")
    private HotTopic postInfo;

    public Message() {
    }

    protected Message(Parcel in) {
        userId = in.readString();
        // The nested type's class loader is passed so readParcelable can find its CREATOR; a null
        // written by writeParcelable comes back as null.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        // act sits between the two nested objects in the parcel layout and is kept as a raw int;
        // this class gives its values no meaning.
        act = in.readInt();
        createdDate = in.readString();
        postInfo = in.readParcelable(HotTopic.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeParcelable(userInfo, flags);
        dest.writeInt(act);
        dest.writeString(createdDate);
        dest.writeParcelable(postInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public HotTopic getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(HotTopic postInfo) {
        this.postInfo = postInfo;
    }
}
