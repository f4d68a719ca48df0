/*
 * Each static helper builds one request, adds its parameters and hands it to
 * RequestManager.enqueue with the caller's callback. RawTextRequest returns the response body as a
 * string, and ParcelableRequest parses it into the given class. Report and comment use POST, and
 * the others use GET. Every helper passes 0 as the first enqueue argument, and only
 * requestUserForbid passes true as the last.
 */
package com.teltefen.mama.topic.request;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.ResultCallback;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.UserForbid;

/**
 * Shares its simple name with com.teltefen.mama.topic.api.TopicApi, so every URL constant is
 * written with the fully qualified class name.
 */
public class TopicApi {

    public static void requestFocusStore(RequestManager manager, Context context,  int type, String storeId, ResultCallback<String> callback) {
        RawTextRequest request = new RawTextRequest(com.teltefen.mama.topic.api.TopicApi.focusStore, RequestMethod.GET);
        request.add("type", type);
        request.add("focus_id", storeId);
        manager.enqueue(0, context, request, callback, false);
    }

    /**
     * Uses the same focusStore endpoint and parameters as requestFocusStore, but parses the reply
     * into FocusedUser.
     */
    public static void requestFocusedUsers(RequestManager manager, Context context, int type, String focusId, ResultCallback<FocusedUser> callback) {
        ParcelableRequest<FocusedUser> request = new ParcelableRequest<>(com.teltefen.mama.topic.api.TopicApi.focusStore, RequestMethod.GET, FocusedUser.class);
        request.add("type", type);
        request.add("focus_id", focusId);
        manager.enqueue(0, context, request, callback, false);
    }

    public static void requestZanLike(RequestManager manager, Context context, int type, String zanId, ResultCallback<String> callback){
        RawTextRequest request = new RawTextRequest(com.teltefen.mama.topic.api.TopicApi.zanLike, RequestMethod.GET);
        request.add("type", type);
        request.add("zan_id", zanId);
        manager.enqueue(0, context, request, callback, false);
    }

    /**
     * The reasonType argument is sent as reported_id, and reason as reason.
     */
    public static void requestReport(RequestManager manager, Context context, int type, String reasonType, String reason, ResultCallback<String> callback){
        RawTextRequest request = new RawTextRequest(com.teltefen.mama.topic.api.TopicApi.report, RequestMethod.POST);
        request.add("type", type);
        request.add("reported_id", reasonType);
        request.add("reason", reason);
        manager.enqueue(0, context, request, callback, false);
    }

    /**
     * usedId is sent, as usered_id, only when type is 30; for any other type it is ignored.
     */
    public static void requestComment(RequestManager manager, Context context, int type, String cmtId, String usedId, String content, ResultCallback<String> callback) {
        RawTextRequest request = new RawTextRequest(com.teltefen.mama.topic.api.TopicApi.comment, RequestMethod.POST);
        request.add("type", type);
        request.add("comment_id", cmtId);
        request.add("content", content);
        if (type == 30) {
            request.add("usered_id", usedId);
        }
        manager.enqueue(0, context, request, callback, false);
    }

    /**
     * reasonType is passed to path() and is also sent as the id parameter.
     */
    public static void requestUserForbid(RequestManager manager, Context context, String reasonType, ResultCallback<UserForbid> callback){
        ParcelableRequest<UserForbid> request = new ParcelableRequest<>(com.teltefen.mama.topic.api.TopicApi.topicUserForbid, RequestMethod.GET, UserForbid.class);
        request.path(reasonType);
        request.add("id", reasonType);
        manager.enqueue(0, context, request, callback, true);
    }

}
