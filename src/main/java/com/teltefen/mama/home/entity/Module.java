/*
 * Holds one module of the home index as plain data. fastjson fills the m-prefixed fields from
 * snake_case JSON keys, while the getters and setters drop the prefix. Unlike the Parcelable
 * entities, it is neither Parcelable nor Serializable, so it cannot go into an Intent or Bundle as
 * is.
 */
package com.teltefen.mama.home.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One module of the home index: its type names the section that shows it (app_banner,
 * app_hot_post, ...), its items fill that section.
 */
public class Module {

    @JSONField(name = "type")
    private String mType;
    @JSONField(name = "name")
    private String mName;
    @JSONField(name = "icon_url")
    private String mIconUrl;
    @JSONField(name = "link_url")
    private String mLinkUrl;
    @JSONField(name = "background_image")
    private String mBackgroundImage;
    /**
     * Null rather than empty when the JSON has no items key, since fastjson leaves an absent field
     * at its default.
     */
    @JSONField(name = "items")
    private List<ModuleItem> mModuleItemList;

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    public String getBackgroundImage() {
        return mBackgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        mBackgroundImage = backgroundImage;
    }

    public List<ModuleItem> getModuleItemList() {
        return mModuleItemList;
    }

    public void setModuleItemList(List<ModuleItem> moduleItemList) {
        mModuleItemList = moduleItemList;
    }
}
