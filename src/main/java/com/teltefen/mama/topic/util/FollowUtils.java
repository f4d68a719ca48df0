/*
 * Exposes two static pass-throughs to TopicApi for the topic detail lists. focusUser forwards to
 * requestFocusedUsers with a FocusedUser callback, and unfocusUser forwards to requestFocusStore
 * with a String callback. Both take a SimpleResultCallback, which the inherited methods accept as
 * they are called here.
 */
package com.teltefen.mama.topic.util;

import android.content.Context;

import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.request.TopicApi;

/**
 * Follow and unfollow under the names the topic detail lists call them by.
 */
public class FollowUtils extends TopicApi {

    public static void focusUser(RequestManager manager, Context context, int type, String userId, SimpleResultCallback<FocusedUser> callback) {
        requestFocusedUsers(manager, context, type, userId, callback);
    }

    public static void unfocusUser(RequestManager manager, Context context, int type, String userId, SimpleResultCallback<String> callback) {
        requestFocusStore(manager, context, type, userId, callback);
    }
}
