/*
 * Describes one medal: ids, name, the icon URLs for the lit and dark states, a description, a
 * rules string, whether the user has it, the group name and a list of rule strings. Most fields
 * come from JSON through fastjson. headerType, gainedCount and totalCount have no @JSONField
 * annotation and are set through their setters. All fields go through the Parcelable round trip,
 * with the constructor and writeToParcel kept in the same order.
 */
package com.teltefen.mama.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MedalItem implements Parcelable {
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "medal_group_id")

    private String medalGroupId;
    @JSONField(name = "name")

    private String name;
    @JSONField(name = "light_icon")

    private String lightIcon;
    @JSONField(name = "dark_icon")
    private String darkIcon;
    @JSONField(name = "desc")
    private String desc;
    @JSONField(name = "rules")
    private String rules;
    /**
     * if_has is read straight into a boolean. It is parcelled as a single byte because this code
     * uses no boolean write on the parcel.
     */
    @JSONField(name = "if_has")
    private boolean ifHas;
    @JSONField(name = "medal_group_name")
    private String medalGroupName;
    /**
     * rules_config is kept as a list of strings, separate from the single rules string above.
     */
    @JSONField(name = "rules_config")
    private List<String> medalRules;
    private int headerType;
    private int gainedCount;
    private int totalCount;

    public static final Creator<MedalItem> CREATOR = new Creator<MedalItem>() {
        @Override
        public MedalItem createFromParcel(Parcel in) {
            return new MedalItem(in);
        }

        @Override
        public MedalItem[] newArray(int size) {
            return new MedalItem[size];
        }
    };

    public MedalItem() {
    }

    /**
     * Reads values in the same sequence writeToParcel writes them. The ifHas byte sits between
     * rules and medalGroupName, so moving it on only one side corrupts every field after it.
     */
    protected MedalItem(Parcel in) {
        id = in.readString();
        medalGroupId = in.readString();
        name = in.readString();
        lightIcon = in.readString();
        darkIcon = in.readString();
        desc = in.readString();
        rules = in.readString();
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        ifHas = in.readByte() != 0;
        medalGroupName = in.readString();
        medalRules = in.createStringArrayList();
        headerType = in.readInt();
        gainedCount = in.readInt();
        totalCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(medalGroupId);
        dest.writeString(name);
        dest.writeString(lightIcon);
        dest.writeString(darkIcon);
        dest.writeString(desc);
        dest.writeString(rules);
        // The byte is 1 for true and 0 for false. For example, ifHas=true writes 1, and the
        // constructor reads 1 != 0 back as true.
        dest.writeByte((byte) (ifHas ? 1 : 0));
        dest.writeString(medalGroupName);
        // A null medalRules is written as a null marker, which createStringArrayList turns back
        // into null.
        dest.writeStringList(medalRules);
        dest.writeInt(headerType);
        dest.writeInt(gainedCount);
        dest.writeInt(totalCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedalGroupId() {
        return medalGroupId;
    }

    public void setMedalGroupId(String medalGroupId) {
        this.medalGroupId = medalGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLightIcon() {
        return lightIcon;
    }

    public void setLightIcon(String lightIcon) {
        this.lightIcon = lightIcon;
    }

    public String getDarkIcon() {
        return darkIcon;
    }

    public void setDarkIcon(String darkIcon) {
        this.darkIcon = darkIcon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getMedalGroupName() {
        return medalGroupName;
    }

    public void setMedalGroupName(String medalGroupName) {
        this.medalGroupName = medalGroupName;
    }

    public List<String> getMedalRules() {
        return medalRules;
    }

    public void setMedalRules(List<String> medalRules) {
        this.medalRules = medalRules;
    }

    public int getHeaderType() {
        return headerType;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    /**
     * The boolean getter follows the is prefix on top of the field name, which gives isIfHas.
     */
    public boolean isIfHas() {
        return ifHas;
    }

    public void setIfHas(boolean ifHas) {
        this.ifHas = ifHas;
    }

    public int getGainedCount() {
        return gainedCount;
    }

    public void setGainedCount(int gainedCount) {
        this.gainedCount = gainedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
