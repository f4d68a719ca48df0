/*
 * Describes one rejected input field from a validation error: the field name and its error
 * message, read from JSON by fastjson and passable in a Parcel. ApiRequest parses a list of these
 * from the data of a 422 reply and reports the first message.
 */
package com.teltefen.mama.base.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class FieldFailed implements Parcelable {

    /**
     * 字段名称
     */
    @JSONField(name = "field")
    private String field;
    /**
     * 错误信息
     */
    @JSONField(name = "message")
    private String message;

    /**
     * 获取字段名称
     *
     * @return 字段名称
     */
    public String getField() {
        return field;
    }

    /**
     * 设置字段名称
     *
     * @param field 字段名称
     */
    public void setField(String field) {
        this.field = field;
    }

    /**
     * 获取错误信息
     *
     * @return 错误信息
     */
    public String getMessage() {
        return message;
    }

    /**
     * 设置错误信息
     *
     * @param message 错误信息
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public FieldFailed() {
    }

    /**
     * Reads field and then message, in the order writeToParcel writes them.
     */
    protected FieldFailed(Parcel in) {
        field = in.readString();
        message = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor; the named helpers only back
     * the interface methods.
     */
    public static final Creator<FieldFailed> CREATOR = new Creator<FieldFailed>() {
        public FieldFailed createFieldFailed(Parcel in) {
            return new FieldFailed(in);
        }

        public FieldFailed[] newFieldFailedArray(int size) {
            return new FieldFailed[size];
        }

        @Override
        public FieldFailed createFromParcel(Parcel in) {
            return createFieldFailed(in);
        }

        @Override
        public FieldFailed[] newArray(int size) {
            return newFieldFailedArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(field);
        dest.writeString(message);
    }
}
