/*
 * Holds one topic as fastjson decodes it: id, title, description, photo URL, two counters and the
 * collect flag. writeToParcel writes four strings and then three ints, and the protected
 * constructor reads them in the same order. The counters and the flag stay 0 when their keys are
 * missing from the JSON.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A topic of the community: its title, summary, cover and counts, and whether the user collects it.
 */
public class Topic implements Parcelable {

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "topic_title")
    private String topicTitle;
    @JSONField(name = "topic_desc")
    private String topicDesc;
    @JSONField(name = "photo")
    private String photo;
    /**
     * Both counters are kept exactly as the server sends them; nothing here increments or checks
     * them.
     */
    @JSONField(name = "total_focus")
    private int totalFocus;
    @JSONField(name = "total_post")
    private int totalPost;
    /** 1 when the user collects the topic. */
    @JSONField(name = "is_collect")
    private int isCollect;

    public Topic() {
    }

    protected Topic(Parcel in) {
        id = in.readString();
        topicTitle = in.readString();
        topicDesc = in.readString();
        photo = in.readString();
        // The three ints follow the four strings. Reading an int before the strings are done would
        // misalign every later field.
        totalFocus = in.readInt();
        totalPost = in.readInt();
        isCollect = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(topicTitle);
        dest.writeString(topicDesc);
        dest.writeString(photo);
        dest.writeInt(totalFocus);
        dest.writeInt(totalPost);
        dest.writeInt(isCollect);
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

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getTotalFocus() {
        return totalFocus;
    }

    public void setTotalFocus(int totalFocus) {
        this.totalFocus = totalFocus;
    }

    public int getTotalPost() {
        return totalPost;
    }

    public void setTotalPost(int totalPost) {
        this.totalPost = totalPost;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
