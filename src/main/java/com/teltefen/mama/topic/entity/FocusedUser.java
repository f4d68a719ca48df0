/*
 * Holds one record decoded from JSON: a focus id and status, an is_focus flag, a nested UserInfo
 * and a HotTopic under post_info, and passes it through a Parcel. Both Parcel methods use the
 * order focusId, focusStatus, isFocus, userInfo, postInfo, so the two ints sit next to each other
 * and the two nested objects come last.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class FocusedUser implements Parcelable {

    public static final Creator<FocusedUser> CREATOR = new Creator<FocusedUser>() {
        @Override
        public FocusedUser createFromParcel(Parcel in) {
            return new FocusedUser(in);
        }

        @Override
        public FocusedUser[] newArray(int size) {
            return new FocusedUser[size];
        }
    };

    @JSONField(name = "focus_id")
    private String focusId;
    @JSONField(name = "focus_status")
    private int focusStatus;
    @JSONField(name = "user_info")
    private UserInfo userInfo;
    @JSONField(name = "post_info")
    private HotTopic postInfo;
    /**
     * A second int flag, kept apart from focus_status; both are plain ints with no range checks.
     */
    @JSONField(name = "is_focus")
    private int isFocus;

    public FocusedUser() {
    }

    /**
     * Since focusStatus and isFocus are both int, reading them in the opposite order from how they
     * were written would swap their values silently; each nested object is read with its own
     * class's loader so its Parcelable can be resolved.
     */
    protected FocusedUser(Parcel in) {
        focusId = in.readString();
        focusStatus = in.readInt();
        isFocus = in.readInt();
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        postInfo = in.readParcelable(HotTopic.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(focusId);
        dest.writeInt(focusStatus);
        dest.writeInt(isFocus);
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(postInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFocusId() {
        return focusId;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public HotTopic getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(HotTopic postInfo) {
        this.postInfo = postInfo;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }
}
