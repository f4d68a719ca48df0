/*
 * Fills the three view fields of BabyNewRelativesActivity from the inflated layout and clears them
 * again. The constructor looks up each view by id in source, casts it to the field's type and
 * passes the field's name along; unbind drops the activity reference and sets every field back to
 * null.
 */
package com.teltefen.mama.baby.features.relatives.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

public class BabyNewRelativesActivity_ViewBinding implements Unbinder {
  private BabyNewRelativesActivity target;

  @UiThread
  public BabyNewRelativesActivity_ViewBinding(BabyNewRelativesActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", DefaultAppBarLayout.class);
    target.mRvApplyList = Utils.findRequiredViewAsType(source, R.id.rv_apply_list, "field 'mRvApplyList'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyNewRelativesActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mRvApplyList = null;
  }
}
