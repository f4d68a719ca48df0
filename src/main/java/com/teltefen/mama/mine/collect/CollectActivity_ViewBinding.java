/*
 * Looks up the tab layout and view pager in the given view and stores them on the activity. unbind
 * clears them again. Each binding object can be cleared exactly once.
 */
package com.teltefen.mama.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity activity;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType fails if the layout lacks the id or the view has another type, so the
    // activity layout must contain both views.
    activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CollectActivity activity = this.activity;
    // Reaching here a second time finds the activity reference already nulled, which is how double
    // unbinding is detected.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mTabLayout = null;
    activity.mViewPager = null;
  }
}
