package com.teltefen.mama.topic.helper;

import android.content.Context;

import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.request.TopicApi;

/**
 * Collecting goes through the focus-store endpoint, which collects what is not collected yet and
 * drops what is.
 */
public class CollectHelper extends TopicApi {

    public static void toggleCollect(RequestManager manager, Context context, int type, String id, SimpleResultCallback<String> callback) {
        requestFocusStore(manager, context, type, id, callback);
    }
}
