/*
 * Holds an app's OAuth key, redirect URL and secret together with its package name and app
 * signature, both read from the given Context at construction; only the key is exposed.
 */
package com.umeng.socialize.e.oauth;

import android.content.Context;

import com.umeng.socialize.net.utils.AppSignature;

public class AuthConfig {

    private String appKey = "";
    private String mRedirectUrl = "";
    private String appSecret = "";
    private String mPackageName = "";
    private String appSignature = "";

    public AuthConfig(Context ctx, String appKey, String mRedirectUrl, String appSecret) {
        this.appKey = appKey;
        this.mRedirectUrl = mRedirectUrl;
        this.appSecret = appSecret;
        this.mPackageName = ctx.getPackageName();
        this.appSignature = AppSignature.getSignature(ctx, mPackageName);
    }

    public String getAppKey() { return this.appKey; }

    
}
