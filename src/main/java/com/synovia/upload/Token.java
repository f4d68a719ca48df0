/*
 * Holds four credential strings that fastjson maps from the JSON keys given in the JSONField
 * annotations, and carries them through a Parcel. writeToParcel and the Parcel constructor must
 * keep one field order. CREATOR is the entry that Android's Parcelable machinery uses to rebuild a
 * Token.
 */
package com.synovia.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Temporary upload credentials returned by the token endpoint, beside the bucket; parsed from
 * JSON by field name and passed between components as a Parcelable. The expiration is in GMT,
 * yyyy-MM-dd'T'HH:mm:ss'Z'.
 */
public class Token implements Parcelable {

    /**
     * Parsing maps the JSON key given in name to this field, not the Java field name, so the
     * attribute must match the server's key.
     */
    @JSONField(name = "accessKeyId")
    private String accessKey;
    @JSONField(name = "accessKeySecret")
    private String accessSecret;
    @JSONField(name = "securityToken")
    private String accessToken;
    @JSONField(name = "expiration")
    private String expiration;

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected Token(Parcel in) {
        accessKey = in.readString();
        accessSecret = in.readString();
        accessToken = in.readString();
        expiration = in.readString();
    }

    public Token() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same place,
        // or every later field is read into the wrong slot.
        dest.writeString(accessKey);
        dest.writeString(accessSecret);
        dest.writeString(accessToken);
        dest.writeString(expiration);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<Token> CREATOR = new Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel in) {
            return new Token(in);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public void setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}
