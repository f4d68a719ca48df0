/*
 * Pairs a cover image URL with a video URL, mapped from the "cover_url" and "video_url" JSON keys.
 * Both strings are parcelled cover first, then video, and read back in that order.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class StoreVideo implements Parcelable {

	@JSONField(name = "cover_url")
	private String mCoverUrl;
	@JSONField(name = "video_url")
	private String mVideoUrl;

	public StoreVideo() {}

	public String getCoverUrl() {
		return mCoverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		mCoverUrl = coverUrl;
	}

	public String getVideoUrl() {
		return mVideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		mVideoUrl = videoUrl;
	}

	public static final Creator<StoreVideo> CREATOR = new Creator<StoreVideo>() {
		@Override
		public StoreVideo createFromParcel(Parcel source) {
			return new StoreVideo(source);
		}

		@Override
		public StoreVideo[] newArray(int size) {
			return new StoreVideo[size];
		}
	};

	/**
	 * Must mirror writeToParcel's order; swapping these two reads would exchange the cover and
	 * video URLs.
	 */
	protected StoreVideo(Parcel in) {
		this.mCoverUrl = in.readString();
		this.mVideoUrl = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mCoverUrl);
		dest.writeString(this.mVideoUrl);
	}
}
