/*
 * Replacement of Aliyun OSS's Android client (com.alibaba.sdk.android.oss): hands the client a
 * fresh temporary credential when it needs one.
 */
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSFederationCredentialProvider {

    public abstract OSSFederationToken getFederationToken();
}
