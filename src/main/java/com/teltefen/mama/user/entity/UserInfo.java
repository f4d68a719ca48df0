/*
 * The signed-in user's profile as USER_INFO answers it: avatar, nickname, gender, birthday, the
 * area (its ids and its name), experience and level. Parcelable, written and read in one order.
 */
package com.teltefen.mama.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.UserLevel;

/**
 * Province, city and district can be set but have no getter here, so readers of the area go
 * through getAreaName.
 */
public class UserInfo implements Parcelable {

    @JSONField(name = "avatar")
    private String avatar;
    @JSONField(name = "nick_name")
    private String nickName;
    /**
     * Stored as a plain int code, and stays 0 when the JSON has no gender key.
     */
    @JSONField(name = "gender")
    private int gender;
    /**
     * A long, parceled with writeLong, which stays 0 when the key is absent.
     */
    @JSONField(name = "birthday")
    private long birthday;
    @JSONField(name = "province")
    private String province;
    @JSONField(name = "city")
    private String city;
    @JSONField(name = "district")
    private String district;
    @JSONField(name = "area_name")
    private String areaName;
    /**
     * exp and userLevel have getters but no setters, so in this class only the Parcel constructor
     * assigns them.
     */
    @JSONField(name = "exp")
    private int exp;
    @JSONField(name = "user_level")
    private UserLevel userLevel;

    public UserInfo() {
    }

    /**
     * The read order mirrors writeToParcel: avatar, nick, the gender int, the birthday long, four
     * area strings, the exp int and the level. Reading birthday as an int would throw off every
     * field after it.
     */
    protected UserInfo(Parcel in) {
        avatar = in.readString();
        nickName = in.readString();
        gender = in.readInt();
        birthday = in.readLong();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        areaName = in.readString();
        exp = in.readInt();
        // Uses UserLevel's class loader so the nested object's class resolves, and a null level
        // stays null.
        userLevel = in.readParcelable(UserLevel.class.getClassLoader());
    }

    /**
     * Writes in the constructor's order, so a new field must be added to both at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeInt(gender);
        dest.writeLong(birthday);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(areaName);
        dest.writeInt(exp);
        dest.writeParcelable(userLevel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks this field up by its name whenever a UserInfo is read from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * Sets only the province field and leaves areaName, which the profile reads, untouched, so a
     * new province can sit alongside an old area name.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAreaName() {
        return areaName;
    }

    /** The area's name, sent as area_name, is the address that the profile shows. */
    public void setAddress(String address) {
        this.areaName = address;
    }

    public int getExp() {
        return exp;
    }

    public UserLevel getUserLevel() {
        return userLevel;
    }
}
