/*
 * Holds one page of store questions plus its Page descriptor. fastjson fills it from the "items"
 * and "page" JSON keys, and it is passed between components as a Parcelable. The list is written
 * before the page and read back in that same order, each question rebuilt through
 * StoreQuestion.CREATOR.
 */
package com.teltefen.mama.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class StoreQuestionWrapper implements Parcelable {

	@JSONField(name = "items")
	private List<StoreQuestion> mQuestionList;
	@JSONField(name = "page")
	private Page mPage;

	public StoreQuestionWrapper() {}

	protected StoreQuestionWrapper(Parcel in) {
		mQuestionList = in.createTypedArrayList(StoreQuestion.CREATOR);
		// The class loader is supplied so Page can be located when the parcel is read in another
		// component.
		mPage = in.readParcelable(Page.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mQuestionList);
		dest.writeParcelable(mPage, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<StoreQuestionWrapper> CREATOR = new Creator<StoreQuestionWrapper>() {
		@Override
		public StoreQuestionWrapper createFromParcel(Parcel in) {
			return new StoreQuestionWrapper(in);
		}

		@Override
		public StoreQuestionWrapper[] newArray(int size) {
			return new StoreQuestionWrapper[size];
		}
	};

	public List<StoreQuestion> getQuestionList() {
		return mQuestionList;
	}

	public void setQuestionList(List<StoreQuestion> questionList) {
		mQuestionList = questionList;
	}

	public Page getPage() {
		return mPage;
	}

	public void setPage(Page page) {
		mPage = page;
	}
}
