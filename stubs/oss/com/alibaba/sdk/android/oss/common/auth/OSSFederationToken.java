/*
 * Replacement of Aliyun OSS's Android client (com.alibaba.sdk.android.oss): a temporary credential
 * with its expiration in GMT (yyyy-MM-dd'T'HH:mm:ss'Z').
 */
package com.alibaba.sdk.android.oss.common.auth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class OSSFederationToken {

    private final String accessKeyId;
    /**
     * Kept, but no request here carries a signature made from it, unlike OSS, which signs each
     * request with the secret.
     */
    private final String accessKeySecret;
    private final String securityToken;
    private final long expiration;

    public OSSFederationToken(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        long time;
        try {
            SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
            time = gmt.parse(expiration).getTime();
        } catch (ParseException | NullPointerException e) {
            time = 0;
        }
        this.expiration = time;
    }

    public String getTempAK() {
        return accessKeyId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    /** True until a minute before the expiration. */
    public boolean isValid() {
        return System.currentTimeMillis() < expiration - 60_000;
    }
}
