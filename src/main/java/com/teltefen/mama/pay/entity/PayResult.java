/*
 * Pairs a PayInfo with a success flag as a Parcelable, nesting the PayInfo's own parcel inside
 * this object's stream.
 */
package com.teltefen.mama.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResult implements Parcelable {
    private PayInfo mPayInfo;
    private boolean isSucceed;

    public PayResult() {
    }

    protected PayResult(Parcel in) {
        // PayInfo's class loader is passed so the nested object can be rebuilt. This read must
        // come before the flag byte, because writeToParcel writes the PayInfo first.
        mPayInfo = in.readParcelable(PayInfo.class.getClassLoader());
        isSucceed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null mPayInfo is allowed here: Parcel writes a null marker, and readParcelable then
        // yields null.
        dest.writeParcelable(mPayInfo, flags);
        dest.writeByte((byte) (isSucceed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
        @Override
        public PayResult createFromParcel(Parcel in) {
            return new PayResult(in);
        }

        @Override
        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };

    public PayInfo getPayInfo() {
        return mPayInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        mPayInfo = payInfo;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public void setSucceed(boolean succeed) {
        isSucceed = succeed;
    }
}
