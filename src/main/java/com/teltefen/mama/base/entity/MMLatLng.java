/*
 * Holds a map point as latitude and longitude together with the address parts of that place.
 * fastjson reads it from and writes it to JSON under the names in the @JSONField annotations. It
 * passes between screens as a Parcelable through writeToParcel, the Parcel constructor and
 * CREATOR. The remaining methods are plain getters and setters, and toString joins the coordinates
 * and the address.
 */
package com.teltefen.mama.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A place on the map with the address the location service found for it; kept as the user's last
 * location and handed between screens under "KEY_LOCATION".
 */
public class MMLatLng implements Parcelable {

    /**
     * Stays 0 when the JSON has no such key, as does longitude, so 0,0 cannot be told apart from a
     * missing point.
     */
    @JSONField(name = "latitude")
    private double latitude;
    @JSONField(name = "longitude")
    private double longitude;
    @JSONField(name = "country")
    private String country;
    @JSONField(name = "province")
    private String province;
    @JSONField(name = "city")
    private String city;
    /**
     * Any of the text fields may be null; writeString and readString carry a null through the
     * parcel as null.
     */
    @JSONField(name = "cityCode")
    private String cityCode;
    @JSONField(name = "district")
    private String district;
    @JSONField(name = "street")
    private String street;
    @JSONField(name = "address")
    private String address;
    @JSONField(name = "addressCode")
    private String addressCode;

    public MMLatLng() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two doubles, then eight strings from
     * country to addressCode. A field added to one side but not the other shifts every read after
     * it.
     */
    protected MMLatLng(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        cityCode = in.readString();
        district = in.readString();
        street = in.readString();
        address = in.readString();
        addressCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeString(address);
        dest.writeString(addressCode);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    /**
     * Lets Android rebuild the object from a parcel, such as an extra under KEY_LOCATION; newArray
     * backs reads of typed arrays.
     */
    public static final Creator<MMLatLng> CREATOR = new Creator<MMLatLng>() {
        @Override
        public MMLatLng createFromParcel(Parcel in) {
            return new MMLatLng(in);
        }

        @Override
        public MMLatLng[] newArray(int size) {
            return new MMLatLng[size];
        }
    };

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    @Override
    public String toString() {
        // For example, 31.2, 121.5 and address X give "31.2,121.5 X"; a null address prints as
        // "null".
        return latitude + "," + longitude + " " + address;
    }
}
