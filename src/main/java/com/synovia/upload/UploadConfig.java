/*
 * Endpoint queried for both the storage bucket details and the temporary access token.
 */
package com.synovia.upload;

import com.teltefen.mama.base.AppConfig;

public class UploadConfig extends AppConfig {

    public static final String TOKEN_URL = AppConfig.BASE_URL + "/v1/upload/sts-token";

}
