/*
 * Binds ListActivity's refresh layout and recycler view, wires the ask button to onViewClick, and
 * undoes all of this on unbind.
 */
package com.teltefen.mama.store.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  private View askButton;

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time instead of causing a null later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ask, "method 'onViewClick'");
    askButton = view;
    // The debouncing listener drops clicks that arrive while one is being handled, so a quick
    // double tap opens the next screen less often.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listener drops the button's reference back to the activity.
    askButton.setOnClickListener(null);
    askButton = null;
  }
}
