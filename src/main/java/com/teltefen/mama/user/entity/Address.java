/*
 * A delivery address as the address endpoints send it: the consignee, the phone, the area ids
 * from province to town with the area's full name, the street address, the zip code and whether
 * it is the default one. Passed between screens as a Parcelable.
 */
package com.teltefen.mama.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * fastjson fills the fields directly from the annotated keys, so the Java field and getter names
 * need not match the JSON. Being Parcelable lets an Address be handed from one screen to another.
 */
public class Address implements Parcelable {
    @JSONField(name = "id") private String id;
    /**
     * The consignee key lands in userName and mobile lands in mobilePhone. Renaming a Java field
     * leaves the JSON mapping intact, while changing an annotation name breaks it.
     */
    @JSONField(name = "consignee") private String userName;
    @JSONField(name = "mobile") private String mobilePhone;
    @JSONField(name = "province") private String province;
    @JSONField(name = "city") private String city;
    @JSONField(name = "district") private String district;
    /**
     * The town key fills the field named street.
     */
    @JSONField(name = "town") private String street;
    @JSONField(name = "area_name") private String areaName;
    @JSONField(name = "address") private String address;
    @JSONField(name = "zip_code") private String zipCode;
    /**
     * When the JSON has no is_default key, this stays false.
     */
    @JSONField(name = "is_default") private boolean isDefault;

    public Address() {
    }

    /**
     * Reads the ten strings in the order writeToParcel wrote them, id first and zipCode last, then
     * the flag. Reordering only one side shifts each value into a neighbouring field.
     */
    protected Address(Parcel in) {
        id = in.readString();
        userName = in.readString();
        mobilePhone = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
        areaName = in.readString();
        address = in.readString();
        zipCode = in.readString();
        // Any nonzero byte counts as true, so the 1 written for a default address comes back true
        // and the 0 comes back false.
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(mobilePhone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeString(areaName);
        dest.writeString(address);
        dest.writeString(zipCode);
        // The flag travels as a single byte, 1 for true and 0 for false, which matches the nonzero
        // test in the constructor.
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by its name, CREATOR, when an Address is read back from a
     * Parcel, even though it is declared after the parceling methods.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Returns the value that came from the town key.
     */
    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * True when the endpoint marked this address as the default, or when setDefault(true) has run
     * since.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
