package com.teltefen.mama.baby.features.baby.champion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

public class BabyChampionBabyActivity_ViewBinding implements Unbinder {
  private BabyChampionBabyActivity target;

  /**
   * Binds the champion list, app bar and refresh layout views onto the activity's fields and
   * clears them on unbind.
   */
  @UiThread
  public BabyChampionBabyActivity_ViewBinding(BabyChampionBabyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if a view is missing or of another
    // class, so the layout must hold all three.
    target.mRvBabyList = Utils.findRequiredViewAsType(source, R.id.rv_baby_list, "field 'mRvBabyList'", SwipeMenuRecyclerView.class);
    target.mDefaultAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mDefaultAppBarLayout'", DefaultAppBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyChampionBabyActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBabyList = null;
    target.mDefaultAppBarLayout = null;
    target.mRefreshLayout = null;
  }
}
