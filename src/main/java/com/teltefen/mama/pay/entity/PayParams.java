/*
 * What the server gives for paying orders through a channel: for Alipay the signed order string
 * (sign), for WeChat the fields of its pay request. Parsed from JSON by field name and passed as a
 * Parcelable; the Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.teltefen.mama.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class PayParams implements Parcelable {

    /**
     * Every field is a String, the timestamp included, so values pass through exactly as the
     * server sent them and no number parsing happens.
     */
    @JSONField(name = "appid")
    private String appId;
    @JSONField(name = "partnerid")
    private String partnerId;
    @JSONField(name = "prepayid")
    private String prepayId;
    /**
     * The JSON key "package" is a reserved word in Java, so the field takes another name and the
     * annotation maps the key to it.
     */
    @JSONField(name = "package")
    private String packageValue;
    @JSONField(name = "noncestr")
    private String nonceStr;
    @JSONField(name = "timestamp")
    private String timeStamp;
    /**
     * Which fields are filled depends on the response; fields whose keys are absent stay null.
     */
    @JSONField(name = "sign")
    private String sign;

    public PayParams() {
    }

    /**
     * Reads the seven strings in declaration order, which is also the order writeToParcel uses; a
     * null written for an absent field comes back as null.
     */
    protected PayParams(Parcel in) {
        appId = in.readString();
        partnerId = in.readString();
        prepayId = in.readString();
        packageValue = in.readString();
        nonceStr = in.readString();
        timeStamp = in.readString();
        sign = in.readString();
    }

    /**
     * A new field must be written here and read in the constructor at the same position, or every
     * later field shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(partnerId);
        dest.writeString(prepayId);
        dest.writeString(packageValue);
        dest.writeString(nonceStr);
        dest.writeString(timeStamp);
        dest.writeString(sign);
    }

    /**
     * Returns 0 because only strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Factory the platform uses to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PayParams> CREATOR = new Creator<PayParams>() {
        @Override
        public PayParams createFromParcel(Parcel in) {
            return new PayParams(in);
        }

        @Override
        public PayParams[] newArray(int size) {
            return new PayParams[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
