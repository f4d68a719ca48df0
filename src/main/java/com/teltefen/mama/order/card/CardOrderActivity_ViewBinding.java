/*
 * Assigns CardOrderActivity's tab layout and view pager fields from the inflated layout. unbind
 * sets them back to null, so the activity stops holding its views after onDestroy.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class CardOrderActivity_ViewBinding implements Unbinder {
    private CardOrderActivity target;

    @UiThread
    public CardOrderActivity_ViewBinding(CardOrderActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardOrderActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released at
        // most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
