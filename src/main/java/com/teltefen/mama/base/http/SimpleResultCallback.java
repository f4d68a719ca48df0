/*
 * Implements every ResultCallback method as a no-op, so a subclass overrides only the events it
 * needs.
 */
package com.teltefen.mama.base.http;

import android.support.annotation.StringRes;

/**
 * @param <Entity> 实体类型
 */

public abstract class SimpleResultCallback<Entity> implements ResultCallback<Entity> {

    @Override
    public void onResponse(int what, ApiResponse<Entity> data) {

    }

    @Override
    public void onFailure(int what, @StringRes int messageResId) {

    }

    @Override
    public void onFinish(int what) {

    }
}
