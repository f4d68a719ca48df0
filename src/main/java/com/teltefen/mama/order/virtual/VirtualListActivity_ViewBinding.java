/*
 * Looks up the tab strip and view pager in an activity's view tree and stores them in the
 * activity's fields, then clears those fields again on unbind. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.teltefen.mama.order.virtual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class VirtualListActivity_ViewBinding implements Unbinder {
    private VirtualListActivity target;

    @UiThread
    public VirtualListActivity_ViewBinding(VirtualListActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VirtualListActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
