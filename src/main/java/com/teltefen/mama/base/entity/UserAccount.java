/*
 * Carries one set of login credentials: the login type picked from the TYPE_ constants, the
 * account name, the password and the platform union and open ids. fastjson maps them from the
 * named JSON keys, and they can travel in a Parcel. The Parcel form writes the int type first and
 * then the four strings, so the Parcel constructor must read them back in that same order.
 */
package com.teltefen.mama.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class UserAccount implements Parcelable {

    /**
     * Values for the type field; 0 is also what a freshly constructed account holds.
     */
    public static final int TYPE_OUR = 0;

    public static final int TYPE_WECHAT = 1;

    public static final int TYPE_QQ = 2;

    public static final int TYPE_SINA = 3;

    /**
     * 登录方式
     */
    @JSONField(name = "type")
    private int type;
    /**
     * 用户帐号
     */
    @JSONField(name = "mAccount")
    private String mAccount;
    /**
     * 用户密码
     */
    @JSONField(name = "pwd")
    private String pwd;

    /**
     * 用户在平台的账号Id
     */
    @JSONField(name = "mUnionId")
    private String mUnionId;

    @JSONField(name = "openId")
    private String openId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The accessors drop the m prefix, but the JSON keys stay mAccount and mUnionId as set on the
     * fields.
     */
    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUnionId() {
        return mUnionId;
    }

    public void setUnionId(String mUnionId) {
        this.mUnionId = mUnionId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public UserAccount() {
    }

    /**
     * Reads in writeToParcel's order: type, account, password, union id, open id; a string written
     * as null reads back as null.
     */
    protected UserAccount(Parcel in) {
        type = in.readInt();
        mAccount = in.readString();
        pwd = in.readString();
        mUnionId = in.readString();
        openId = in.readString();
    }

    public static final Creator<UserAccount> CREATOR = new Creator<UserAccount>() {
        public UserAccount createAccount(Parcel in) {
            return new UserAccount(in);
        }

        public UserAccount[] newAccountArray(int size) {
            return new UserAccount[size];
        }

        @Override
        public UserAccount createFromParcel(Parcel in) {
            return createAccount(in);
        }

        @Override
        public UserAccount[] newArray(int size) {
            return newAccountArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(mAccount);
        dest.writeString(pwd);
        dest.writeString(mUnionId);
        dest.writeString(openId);
    }
}
