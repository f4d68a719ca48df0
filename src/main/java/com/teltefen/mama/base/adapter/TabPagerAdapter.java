package com.teltefen.mama.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager-Tab 适配器
 */
public class TabPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private String[] titles;
    private List<T> mFragments;

    public TabPagerAdapter(FragmentManager fm, List<T> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        // After a re-creation the pager shows the fragment it restored by tag; the caller's list
        // gets that one, so calls made through it reach the page on screen.
        T fragment = (T) super.instantiateItem(container, position);
        mFragments.set(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The page count follows the titles, not the fragment list, so both must be the same
        // length. A null titles array gives zero pages.
        return titles == null ? 0 : titles.length;
    }

}
