/*
 * Looks up the tab layout and the pager in the given source view and assigns them to the
 * activity's fields, and unbind sets those fields back to null. Each lookup throws if its id is
 * missing or holds another view type, naming the field in the message.
 */
package com.teltefen.mama.baby.features.baby.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.viewpager.CanScrollViewPager;

public class BabyFirstTimeActivity_ViewBinding implements Unbinder {
  private BabyFirstTimeActivity target;

  @UiThread
  public BabyFirstTimeActivity_ViewBinding(BabyFirstTimeActivity target, View source) {
    this.target = target;

    target.mTabLayoutTitle = Utils.findRequiredViewAsType(source, R.id.tab_layout_title, "field 'mTabLayoutTitle'", TabLayout.class);
    target.mViewPagerFirstTime = Utils.findRequiredViewAsType(source, R.id.view_pager_first_time, "field 'mViewPagerFirstTime'", CanScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyFirstTimeActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields makes any later unbind fail at the check
    // above.
    this.target = null;

    target.mTabLayoutTitle = null;
    target.mViewPagerFirstTime = null;
  }
}
