/*
 * Carries one page of store results, a Page descriptor and an integer default_recommend flag,
 * filled from JSON by fastjson through the @JSONField names and passed between components as a
 * Parcelable. The parcel form is the list, then the page, then the int, read back in that same
 * order.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class StoreListWrapper implements Parcelable {

	@JSONField(name = "items")
	private List<StoreDetailsInfo> mStoreList;
	@JSONField(name = "page")
	private Page mPage;
	@JSONField(name = "default_recommend")
	private int recommend;

	public StoreListWrapper() {}

	protected StoreListWrapper(Parcel in) {
		// Rebuilds each element with StoreDetailsInfo.CREATOR. A list written as null by
		// writeTypedList comes back as null here, not as an empty list.
		mStoreList = in.createTypedArrayList(StoreDetailsInfo.CREATOR);
		// Page's own class loader is passed so the Page class can be resolved during
		// unmarshalling.
		mPage = in.readParcelable(Page.class.getClassLoader());
		recommend = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mStoreList);
		dest.writeParcelable(mPage, flags);
		dest.writeInt(recommend);
	}

	public List<StoreDetailsInfo> getStoreList() {
		return mStoreList;
	}

	public void setStoreList(List<StoreDetailsInfo> storeList) {
		mStoreList = storeList;
	}

	public Page getPage() {
		return mPage;
	}

	public void setPage(Page page) {
		mPage = page;
	}

	public int getRecommend() {
		return recommend;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<StoreListWrapper> CREATOR = new Creator<StoreListWrapper>() {
		@Override
		public StoreListWrapper createFromParcel(Parcel in) {
			return new StoreListWrapper(in);
		}

		@Override
		public StoreListWrapper[] newArray(int size) {
			return new StoreListWrapper[size];
		}
	};
}
