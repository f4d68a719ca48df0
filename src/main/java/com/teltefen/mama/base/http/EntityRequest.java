package com.teltefen.mama.base.http;

import android.os.Parcelable;

import com.yanzhenjie.nohttp.RequestMethod;

/**
 * A request whose data is one entity, for HttpManager's callers.
 */
public class EntityRequest<Entity extends Parcelable> extends ParcelableRequest<Entity> {

    public EntityRequest(String url, RequestMethod requestMethod, Class<Entity> clazz) {
        super(url, requestMethod, clazz);
    }
}
