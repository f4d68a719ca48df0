/*
 * Represents one selectable property value in a SKU choice, with an optional image and two flags:
 * whether it is currently picked and whether it may be picked. The object can be parcelled for
 * passing between Android components. Equality and hashing depend only on the value text, so the
 * flags never affect lookups in collections, and a null or empty value is never equal to anything.
 */
package com.teltefen.mama.goods.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 选择方案时,用于判断SKU值是否可用
 */
public class SkuValue implements Parcelable {
    private String value;       //属性值

    private String image;       //属性值图片

    private boolean isChecked;   //是否已经选择

    private boolean isEnable;    //是否可以选择

    public SkuValue() {
    }

    /**
     * Each boolean travels as a single byte, 1 for true and 0 for false, and is read back in the
     * order writeToParcel writes it. Any non-zero byte reads as true.
     */
    protected SkuValue(Parcel in) {
        value = in.readString();
        image = in.readString();
        isChecked = in.readByte() != 0;
        isEnable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(image);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isEnable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SkuValue> CREATOR = new Creator<SkuValue>() {
        @Override
        public SkuValue createFromParcel(Parcel in) {
            return new SkuValue(in);
        }

        @Override
        public SkuValue[] newArray(int size) {
            return new SkuValue[size];
        }
    };

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * Two values such as "Red" and "Red" are equal even when one is checked and the other is not.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (!(obj instanceof SkuValue)) {
            return false;
        }

        String id = ((SkuValue) obj).getValue();
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(value) &&
            id.equals(value);
    }

    @Override
    public int hashCode() {
        return TextUtils.isEmpty(value) ? 0 : value.hashCode();
    }

    /**
     * Returns the value text so that displaying the object shows it, or null when unset.
     */
    @Override
    public String toString() {
        return value;
    }
}
