/*
 * Binds SelectCardItemActivity's refresh layout and swipe-menu list to their layout ids, and fails
 * at once if either is missing or of another type. unbind sets both fields back to null. The
 * binding lives from ButterKnife.bind in onCreate to unbind in onDestroy, and a second unbind
 * throws because target is cleared first.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;

public class SelectCardItemActivity_ViewBinding implements Unbinder {
  private SelectCardItemActivity target;

  @UiThread
  public SelectCardItemActivity_ViewBinding(SelectCardItemActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCardItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
