/*
 * Stand-in for AMap's location SDK (com.amap.api.location), a device: a fix. The place is read from
 * system properties (mama.location.latitude, .longitude, .country, .province, .city, .district,
 * .street, .citycode, .adcode, .address); by default the centre of Hangzhou, the default map
 * centre of the app.
 */
package com.amap.api.location;

public class AMapLocation {

    public static final int LOCATION_SUCCESS = 0;

    private final double latitude;
    private final double longitude;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String cityCode;
    private final String adCode;
    private final String address;

    private AMapLocation() {
        latitude = Double.parseDouble(setting("latitude", "30.27814"));
        longitude = Double.parseDouble(setting("longitude", "120.170936"));
        country = setting("country", "中国");
        province = setting("province", "浙江省");
        city = setting("city", "杭州市");
        district = setting("district", "拱墅区");
        street = setting("street", "武林广场");
        cityCode = setting("citycode", "0571");
        adCode = setting("adcode", "330105");
        address = setting("address", province + city + district + street);
    }

    private static String setting(String name, String fallback) {
        return System.getProperty("mama.location." + name, fallback);
    }

    /** The place of this machine as the settings give it. */
    static AMapLocation current() {
        return new AMapLocation();
    }

    public int getErrorCode() {
        return LOCATION_SUCCESS;
    }

    public String getErrorInfo() {
        return "success";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return address + " (" + latitude + "," + longitude + ")";
    }
}
