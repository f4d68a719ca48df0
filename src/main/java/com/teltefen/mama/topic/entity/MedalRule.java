/*
 * Pairs a rule key with a list of MedalRuleValue entries parsed from the JSON value array. It also
 * holds a userRule string that no annotation maps. Parcelling writes the key, the typed list
 * through MedalRuleValue.CREATOR, and then userRule, and the constructor reads them back in that
 * order.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MedalRule implements Parcelable {
    @JSONField(name = "key")
    private String key;
    /**
     * The JSON key is value, but the field holds a list, and fastjson builds a MedalRuleValue for
     * each element.
     */
    @JSONField(name = "value")
    private List<MedalRuleValue> values;
    private String userRule;

    public static final Creator<MedalRule> CREATOR = new Creator<MedalRule>() {
        @Override
        public MedalRule createFromParcel(Parcel in) {
            return new MedalRule(in);
        }

        @Override
        public MedalRule[] newArray(int size) {
            return new MedalRule[size];
        }
    };

    public MedalRule() {
    }

    /**
     * The typed list is read with MedalRuleValue.CREATOR, so each element written must be a
     * MedalRuleValue. A null list comes back as null.
     */
    protected MedalRule(Parcel in) {
        key = in.readString();
        values = in.createTypedArrayList(MedalRuleValue.CREATOR);
        userRule = in.readString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<MedalRuleValue> getValues() {
        return values;
    }

    public void setValues(List<MedalRuleValue> values) {
        this.values = values;
    }

    public String getUserRule() {
        return userRule;
    }

    public void setUserRule(String userRule) {
        this.userRule = userRule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        // The order key, list, userRule must match the constructor. Appending new fields after
        // userRule on both sides keeps existing positions.
        dest.writeTypedList(values);
        dest.writeString(userRule);
    }
}
