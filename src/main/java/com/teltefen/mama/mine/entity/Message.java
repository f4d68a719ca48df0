package com.teltefen.mama.mine.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One message of the user's message list; url names the screen that a tap opens. Serializable,
 * so that MessageWrapper can write it into a Parcel.
 */
public class Message implements Serializable {

    @JSONField(name = "logo")
    private String logo;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "content")
    private String body;
    @JSONField(name = "url")
    private String url;
    @JSONField(name = "created_at")
    private long pustTime;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getPustTime() {
        return pustTime;
    }

    public void setPustTime(long pustTime) {
        this.pustTime = pustTime;
    }
}
