/*
 * Gives the activity screens five static entry points that pass their arguments unchanged to
 * request methods inherited from TopicApi. Each call therefore behaves exactly as the inherited
 * method it forwards to.
 */
package com.teltefen.mama.topic.request;

import android.content.Context;

import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;

/**
 * The topic requests under the names the activity screens call them by.
 */
public class TopicRequests extends TopicApi {

    public static void postComment(RequestManager manager, Context context, int type, String targetId, String userId, String content, ResultCallback<String> callback) {
        requestComment(manager, context, type, targetId, userId, content, callback);
    }

    /**
     * Forwards to requestZanLike with the same type and target id. No state is kept here, so
     * whether the call likes or unlikes depends on that method alone.
     */
    public static void toggleLike(RequestManager manager, Context context, int type, String targetId, ResultCallback<String> callback) {
        requestZanLike(manager, context, type, targetId, callback);
    }

    /**
     * Passes through to requestFocusedUsers, whose callback receives a FocusedUser. unfocus below
     * goes to requestFocusStore instead, and its callback receives a String.
     */
    public static void focus(RequestManager manager, Context context, int type, String userId, ResultCallback<FocusedUser> callback) {
        requestFocusedUsers(manager, context, type, userId, callback);
    }

    public static void unfocus(RequestManager manager, Context context, int type, String userId, ResultCallback<String> callback) {
        requestFocusStore(manager, context, type, userId, callback);
    }

    public static void report(RequestManager manager, Context context, int type, String targetId, String reason, ResultCallback<String> callback) {
        requestReport(manager, context, type, targetId, reason, callback);
    }
}
