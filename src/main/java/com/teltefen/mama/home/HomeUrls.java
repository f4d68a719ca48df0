/*
 * Builds the home screen's endpoint URLs once, at class load, by appending fixed paths to the
 * apiHost and webHost inherited from AppConfig.
 */
package com.teltefen.mama.home;

import com.teltefen.mama.base.AppConfig;

/**
 * @描述 首页相关URL
 */
public final class HomeUrls extends AppConfig {

    public static final String indexUrl = apiHost + "/cms/v1/app/index";
    public static final String postUrl = apiHost + "/forum/v1/post";
    public static final String reportDetailUrl = webHost + "/mobile/report-detail";
    public static final String focusStoreUrl = apiHost + "/forum/v1/focus-store";

}
