/*
 * Upgrade description that fastjson parses from JSON by the JSONField names and that travels
 * between components as a Parcelable. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them: appName, versionName, versionCode, force, length, url, desc, enabled.
 */
package com.teltefen.mama.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class UpgradeInfo implements Parcelable {

    @JSONField(name = "app_name")
    private String appName;

    @JSONField(name = "version_name")
    private String versionName;

    /**
     * UpgradeService compares this against 242 and puts it into the downloaded file name.
     */
    @JSONField(name = "version_code")
    private int versionCode;

    /**
     * UpgradeDialog hides Cancel when this is 1 and shows Background during download only when it
     * is 0.
     */
    @JSONField(name = "force")
    private int force;

    /**
     * Package size in bytes; the dialog divides it by 1024 twice to show megabytes.
     */
    @JSONField(name = "length")
    private long length;

    /**
     * Download address that UpgradeService.download hands to NoHttp.
     */
    @JSONField(name = "url")
    private String url;

    @JSONField(name = "desc")
    private String desc;

    /**
     * UpgradeService reports an upgrade only when this equals 1.
     */
    @JSONField(name = "enabled")
    private int enabled;

    public UpgradeInfo() {
    }

    /**
     * Any change to field order or types here has to be mirrored in writeToParcel, or fields are
     * read from the wrong positions.
     */
    protected UpgradeInfo(Parcel in) {
        appName = in.readString();
        versionName = in.readString();
        versionCode = in.readInt();
        force = in.readInt();
        length = in.readLong();
        url = in.readString();
        desc = in.readString();
        enabled = in.readInt();
    }

    public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>() {
        public UpgradeInfo readFromParcel(Parcel in) {
            return new UpgradeInfo(in);
        }

        public UpgradeInfo[] newArray(int size) {
            return new UpgradeInfo[size];
        }

        @Override
        public UpgradeInfo createFromParcel(Parcel in) {
            // Delegates to readFromParcel, which calls the Parcel constructor.
            return readFromParcel(in);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeInt(force);
        dest.writeLong(length);
        dest.writeString(url);
        dest.writeString(desc);
        dest.writeInt(enabled);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
