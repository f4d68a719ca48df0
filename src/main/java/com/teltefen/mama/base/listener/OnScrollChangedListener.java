/*
 * Callback receiving new left and top scroll values together with the previous ones.
 */
package com.teltefen.mama.base.listener;

/**
 * 滚动监听器
 */

public interface OnScrollChangedListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
