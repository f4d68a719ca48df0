/*
 * Builds the latest-version endpoint once, at class load, from the inherited API_HOST.
 */
package com.teltefen.mama.upgrade;

import com.teltefen.mama.base.AppConfig;

public class UpgradeApi extends AppConfig {

    public final static String LATEST_VERSION_URL;

    static {
        LATEST_VERSION_URL = API_HOST + "/v1/base/android/app/mamac/version/latest";
    }

}
