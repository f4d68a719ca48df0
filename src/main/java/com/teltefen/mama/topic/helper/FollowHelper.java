/*
 * Exposes follow actions as static methods that pass their arguments unchanged to request methods
 * inherited from TopicApi. Each result goes to the callback it is given.
 */
package com.teltefen.mama.topic.helper;

import android.content.Context;

import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.request.TopicApi;

/**
 * Follow and unfollow through the focus-store endpoint: following answers the new relation,
 * unfollowing plain text.
 */
public class FollowHelper extends TopicApi {

    public static void loadFocusedUser(RequestManager manager, Context context, int type, String userId, SimpleResultCallback<FocusedUser> callback) {
        // loadFocusedUser and follow make the same call with the same arguments; only the method
        // name differs.
        requestFocusedUsers(manager, context, type, userId, callback);
    }

    public static void follow(RequestManager manager, Context context, int type, String userId, SimpleResultCallback<FocusedUser> callback) {
        requestFocusedUsers(manager, context, type, userId, callback);
    }

    public static void unfollow(RequestManager manager, Context context, int type, String userId, SimpleResultCallback<String> callback) {
        // The callback here is typed for a String body, unlike the FocusedUser callbacks of the
        // other two methods.
        requestFocusStore(manager, context, type, userId, callback);
    }
}
