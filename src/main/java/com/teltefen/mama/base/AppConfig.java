package com.teltefen.mama.base;

/**
 * Hosts and keys of the server. The hosts come from the system property "mama.host" (the address
 * of the backend on this machine); the URL classes extend this one and build their addresses from
 * API_HOST once, when they are initialized.
 */
public class AppConfig {

    public static final String HOST = System.getProperty("mama.host", "http://127.0.0.1:8360");

    public static final String API_HOST = HOST + "/api";
    public static final String apiHost = API_HOST;
    public static final String SITE_URL = HOST + "/site";
    public static final String webHost = SITE_URL;
    public static final String BASE_URL = API_HOST;

    public static final String URL_SHARE = API_HOST + "/v1/base/share";
    public static final String URL_EVENT_LOG = API_HOST + "/v1/base/event-log";

    public static final String appId = System.getProperty("mama.appid", "mamac-android");
    public static final String appSecret = System.getProperty("mama.secret", "mamac-android-secret");
}
