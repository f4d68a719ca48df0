/*
 * Holds the storage bucket name and endpoint returned by the upload token service. fastjson maps
 * them from JSON through the @JSONField names, and the class travels between Android components as
 * a Parcelable. The upload task builds its client from the endpoint and uses the bucket name for
 * every request and public URL.
 */
package com.synovia.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Bucket implements Parcelable {

    @JSONField(name = "bucket")
    private String bucket;
    @JSONField(name = "endpoint")
    private String endpoint;

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping either side would mix
     * up bucket and endpoint.
     */
    protected Bucket(Parcel in) {
        bucket = in.readString();
        endpoint = in.readString();
    }

    public Bucket() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bucket);
        dest.writeString(endpoint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Bucket> CREATOR = new Creator<Bucket>() {
        @Override
        public Bucket createFromParcel(Parcel in) {
            return new Bucket(in);
        }

        @Override
        public Bucket[] newArray(int size) {
            return new Bucket[size];
        }
    };

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getEndpoint() {
        return endpoint;

    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
