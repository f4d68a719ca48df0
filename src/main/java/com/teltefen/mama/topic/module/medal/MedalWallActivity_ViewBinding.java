/*
 * Looks up the tab bar and the pager by id in the given root view, stores them in the activity's
 * fields, and clears both fields again on unbind.
 */
package com.teltefen.mama.topic.module.medal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.teltefen.mama.topic.R;

public class MedalWallActivity_ViewBinding implements Unbinder {
  private MedalWallActivity target;

  @UiThread
  public MedalWallActivity_ViewBinding(MedalWallActivity target, View source) {
    this.target = target;

    target.mTabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalWallActivity target = this.target;
    // A second unbind throws instead of passing quietly, because the first call drops the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
