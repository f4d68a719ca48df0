/*
 * Finds the recycler view and refresh layout in the fragment's inflated view and assigns them to
 * the fragment's fields. unbind clears both fields and the stored fragment reference, and can run
 * only once.
 */
package com.teltefen.mama.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment fragment;

  @UiThread
  public GoodsFragment_ViewBinding(GoodsFragment fragment, View source) {
    this.fragment = fragment;
    // A missing id or a wrong view type in the fragment layout makes this lookup fail, so the
    // layout must provide both views.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GoodsFragment fragment = this.fragment;
    // A repeated unbind finds the fragment reference already null and throws instead of silently
    // doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mRecyclerView = null;
    fragment.mRefreshLayout = null;
  }
}
