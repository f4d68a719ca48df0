package com.teltefen.mama.baby.user;

import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserToken;

public class CurrentUser {
    /**
     * @return The current user ID. Empty string if there is no user token.
     */
    public static String getUserId() {
        final UserToken userToken = AccountManager.getInstance().getUserToken();
        // Callers get "" rather than null when no token exists, so a missing user is an empty
        // string check.
        return userToken != null ? userToken.getUserId() : "";
    }
}
