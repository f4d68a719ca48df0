/*
 * Holds the view bindings that ButterKnife.bind creates for BabyGrowRecordActivity in onCreate. It
 * fills the tab layout and view pager fields from the content view and is returned as the Unbinder
 * that the activity calls in onDestroy, which clears those fields again.
 */
package com.teltefen.mama.baby.features.baby.grow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.viewpager.CanScrollViewPager;

public class BabyGrowRecordActivity_ViewBinding implements Unbinder {
    private BabyGrowRecordActivity target;

    @UiThread
    public BabyGrowRecordActivity_ViewBinding(BabyGrowRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. The field description string is used in that error message.
        target.mTabLayoutTitle = Utils.findRequiredViewAsType(source, R.id.tab_layout_title, "field 'mTabLayoutTitle'", TabLayout.class);
        target.mViewPagerGrowRecord = Utils.findRequiredViewAsType(source, R.id.view_pager_grow_record, "field 'mViewPagerGrowRecord'", CanScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyGrowRecordActivity target = this.target;
        // Unbinding works only once: the first call clears target, so a second call throws instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayoutTitle = null;
        target.mViewPagerGrowRecord = null;
    }
}
