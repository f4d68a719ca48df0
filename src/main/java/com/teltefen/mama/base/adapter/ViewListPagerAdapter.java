/*
 * Pages a fixed list of views: instantiateItem adds the view at a position to the container and
 * returns that same view as the page key, which is why isViewFromObject compares by identity and
 * destroyItem removes the same list entry.
 */
package com.teltefen.mama.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 只是单纯的ViewPager适配器
 */
public class ViewListPagerAdapter<T extends View> extends PagerAdapter {

    private List<T> views;

    public ViewListPagerAdapter(List<T> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
