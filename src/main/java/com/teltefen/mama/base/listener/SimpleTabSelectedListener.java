package com.teltefen.mama.base.listener;

import android.support.design.widget.TabLayout;

/**
 * A TabLayout listener whose methods do nothing; override the ones you need.
 */
public class SimpleTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
