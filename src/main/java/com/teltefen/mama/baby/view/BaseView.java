package com.teltefen.mama.baby.view;

import android.support.annotation.StringRes;

/**
 * Adds message display to the shared base view. Implementers must provide both overloads, one for
 * a string resource and one for plain text.
 */
public interface BaseView extends com.teltefen.mama.base.BaseView {

    /**
     * 显示消息
     *
     * @param resid 消息id
     */
    void showMessage(@StringRes int resid);

    /**
     * 显示消息
     *
     * @param msg 消息
     */
    void showMessage(String msg);

}
