/*
 * Assigns the store list's recycler view and refresh layout from the inflated view to the
 * fragment. unbind nulls them and the fragment reference, and it may be called only once.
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

public class StoreFragment_ViewBinding implements Unbinder {
  private StoreFragment fragment;

  @UiThread
  public StoreFragment_ViewBinding(StoreFragment fragment, View source) {
    this.fragment = fragment;
    // These lookups fail if the store layout lacks either id or holds a view of another type.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StoreFragment fragment = this.fragment;
    // A second unbind sees the null reference left by the first and throws IllegalStateException.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mRecyclerView = null;
    fragment.mRefreshLayout = null;
  }
}
