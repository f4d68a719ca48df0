/*
 * Holds a store's introduction details (ratings, province and city, opening date, phone, payment,
 * working days and hours, video, address, coordinates and free text) as a plain bean that can also
 * travel through an Android Parcel. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and the CREATOR rebuilds instances from that stream. The no-argument
 * constructor plus setters fill an instance field by field instead.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreIntroduce implements Parcelable {

	/**
	 * Primitive float, so it reads as 0.0f until set. It is the first value in the parcel layout.
	 */
	private float mRatingLevel;

	private String mRating;
	private String mProvinceCity;
	private String mOpenStoreDate;
	private String mStorePhone;

	private String mPayWay;
	private String mWorkWeek;

	private String mWorkTime;
	private String mStoreVideo;
	private String mAddress;

	/**
	 * Latitude and longitude default to 0.0 when never set, so an unset position and a real 0,0
	 * coordinate look the same to readers.
	 */
	private double latitude;
	private double longitude;

	private String mIntroduce;

	public StoreIntroduce() {}


	public float getRatingLevel() {
		return mRatingLevel;
	}

	public void setRatingLevel(float ratingLevel) {
		mRatingLevel = ratingLevel;
	}

	public String getRating() {
		return mRating;
	}

	public void setRating(String rating) {
		mRating = rating;
	}

	public String getProvinceCity() {
		return mProvinceCity;
	}

	public void setProvinceCity(String provinceCity) {
		mProvinceCity = provinceCity;
	}

	public String getOpenStoreDate() {
		return mOpenStoreDate;
	}

	public void setOpenStoreDate(String openStoreDate) {
		mOpenStoreDate = openStoreDate;
	}

	public String getStorePhone() {
		return mStorePhone;
	}

	public void setStorePhone(String storePhone) {
		mStorePhone = storePhone;
	}

	public String getPayWay() {
		return mPayWay;
	}

	public void setPayWay(String payWay) {
		mPayWay = payWay;
	}

	public String getWorkWeek() {
		return mWorkWeek;
	}

	public void setWorkWeek(String workWeek) {
		mWorkWeek = workWeek;
	}

	public String getWorkTime() {
		return mWorkTime;
	}

	public void setWorkTime(String workTime) {
		mWorkTime = workTime;
	}

	public String getStoreVideo() {
		return mStoreVideo;
	}

	public void setStoreVideo(String storeVideo) {
		mStoreVideo = storeVideo;
	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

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

	public String getIntroduce() {
		return mIntroduce;
	}

	public void setIntroduce(String introduce) {
		mIntroduce = introduce;
	}

	/**
	 * Returns the same static CREATOR instance declared below, for callers that go through a
	 * getter.
	 */
	public static Creator<StoreIntroduce> getCREATOR() {
		return CREATOR;
	}

	/**
	 * Parcel factory used when unmarshalling. createFromParcel delegates to the protected parcel
	 * constructor, and newArray only allocates an empty array of the requested size.
	 */
	public static final Creator<StoreIntroduce> CREATOR = new Creator<StoreIntroduce>() {
		@Override
		public StoreIntroduce createFromParcel(Parcel source) {
			return new StoreIntroduce(source);
		}

		@Override
		public StoreIntroduce[] newArray(int size) {
			return new StoreIntroduce[size];
		}
	};

	/**
	 * Reads values back in the same sequence writeToParcel emits them: one float, nine strings,
	 * two doubles, then the introduction string. Adding, removing or reordering a field on only
	 * one side shifts every later read and corrupts the rebuilt object.
	 */
	protected StoreIntroduce(Parcel in) {
		this.mRatingLevel = in.readFloat();
		this.mRating = in.readString();
		this.mProvinceCity = in.readString();
		this.mOpenStoreDate = in.readString();
		this.mStorePhone = in.readString();
		this.mPayWay = in.readString();
		this.mWorkWeek = in.readString();
		this.mWorkTime = in.readString();
		this.mStoreVideo = in.readString();
		this.mAddress = in.readString();
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
		this.mIntroduce = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero declares that no file descriptors are embedded in the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order here is the wire format that the parcel constructor depends on. Any new
		// field must be appended at the same position in both methods.
		dest.writeFloat(this.mRatingLevel);
		dest.writeString(this.mRating);
		dest.writeString(this.mProvinceCity);
		dest.writeString(this.mOpenStoreDate);
		dest.writeString(this.mStorePhone);
		dest.writeString(this.mPayWay);
		dest.writeString(this.mWorkWeek);
		dest.writeString(this.mWorkTime);
		dest.writeString(this.mStoreVideo);
		dest.writeString(this.mAddress);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeString(this.mIntroduce);
	}
}
