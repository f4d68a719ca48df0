/*
 * Pages a fixed list of ready-made views, using each view itself as the page key: instantiateItem
 * attaches the view at that index and returns it, isViewFromObject matches it by identity, and
 * destroyItem detaches the same view.
 */
package com.teltefen.mama.address;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter<T extends View> extends PagerAdapter {

    /**
     * Kept by reference, and getCount reads its size on every call.
     */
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
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = views.get(position);

        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
