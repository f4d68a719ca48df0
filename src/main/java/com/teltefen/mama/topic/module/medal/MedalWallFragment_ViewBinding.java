/*
 * Looks up the recycler view and the refresh layout by id in the fragment's root view, stores them
 * in its fields, and clears both fields on unbind.
 */
package com.teltefen.mama.topic.module.medal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class MedalWallFragment_ViewBinding implements Unbinder {
  private MedalWallFragment target;

  @UiThread
  public MedalWallFragment_ViewBinding(MedalWallFragment target, View source) {
    this.target = target;

    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalWallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw, so each binding can be released only
    // once.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
