/*
 * Binds the activity's list, close button and refresh layout fields to views found by id under the
 * given root view, and sets those fields back to null on unbind.
 */
package com.teltefen.mama.baby.features.baby.first.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class BabyAddFirstTimeActivity_ViewBinding implements Unbinder {
  private BabyAddFirstTimeActivity target;

  @UiThread
  public BabyAddFirstTimeActivity_ViewBinding(BabyAddFirstTimeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", SwipeMenuRecyclerView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyAddFirstTimeActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are null from here on.
    target.mRvList = null;
    target.mIvClose = null;
    target.mRefreshLayout = null;
  }
}
