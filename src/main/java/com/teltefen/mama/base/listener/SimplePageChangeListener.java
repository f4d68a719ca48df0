/*
 * Implements every ViewPager page-change callback as an empty method, so a subclass overrides only
 * the callbacks it needs, such as onPageSelected.
 */
package com.teltefen.mama.base.listener;

import android.support.v4.view.ViewPager;

/**
 * 简单页面变化监听
 *
 */

public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
