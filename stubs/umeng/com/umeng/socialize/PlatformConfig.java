/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: the keys of the platforms, which no sign-in here uses.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
