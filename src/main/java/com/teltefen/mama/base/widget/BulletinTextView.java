/*
 * Scrolls one line of text sideways as a repeating ticker by posting itself as a Runnable. Setting
 * text or the screen turning on restarts the loop, and the screen turning off or the view leaving
 * its window stops it. onMeasure sizes the view to the text, so the wrap point in run matches the
 * text's width.
 */
package com.teltefen.mama.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 公告
 */

public class BulletinTextView extends AppCompatTextView implements Runnable {

    /**
     * 滚动偏移量
     */
    private int scrollOffset;

    public BulletinTextView(Context context) {
        super(context, null);
    }

    public BulletinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置文本只显示一行
        setMaxLines(1);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // 开始滚动
        startScroll();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        if (screenState == View.SCREEN_STATE_ON) {
            startScroll();
        } else {
            stopScroll();
        }
    }

    @Override
    public void run() {
        // Every 25 ms the content shifts 3 px left. Once the scroll reaches the measured width,
        // the offset jumps to minus the view's right edge so the text comes back in from the
        // right; e.g. width 300 and right 360 wrap at 300 to -360.
        scrollOffset += 3;
        scrollTo(scrollOffset, 0);
        if (getScrollX() >= getMeasuredWidth()) {
            // 新位置 - 滚动前的屏幕
            scrollOffset = -getRight();
            scrollTo(scrollOffset, 0);
        }
        postDelayed(this, 25);
    }

    public void startScroll() {
        // Removing first keeps a single pending callback even when start is called repeatedly.
        removeCallbacks(this);
        post(this);
    }

    public void stopScroll() {
        removeCallbacks(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置View的宽度，使其能够正常滚动
        CharSequence text = getText();
        if (!TextUtils.isEmpty(text)) {
            // 按照文本长度显示
            int scrollerWidth = (int) getPaint().measureText(text, 0, text.length());
            widthMeasureSpec  = MeasureSpec.makeMeasureSpec(scrollerWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
