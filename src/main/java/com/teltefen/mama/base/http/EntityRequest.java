package com.teltefen.mama.base.http;

import android.os.Parcelable;

import com.yanzhenjie.nohttp.s;

/**
 * A request whose data is one entity, for HttpManager's callers.
 */
public class EntityRequest<Entity extends Parcelable> extends ParcelableRequest<Entity> {

    public EntityRequest(String url, s requestMethod, Class<Entity> clazz) {
        super(url, requestMethod, clazz);
    }
}
