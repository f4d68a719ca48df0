/*
 * Binds and releases the recycler_view child of a store-report row. The constructor looks the view
 * up in the source and stores it in the holder's mRecyclerView, and unbind nulls that field.
 */
package com.teltefen.mama.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.home.R;

public class StoreReportAdapter$StoreReportViewHolder_ViewBinding implements Unbinder {
  private StoreReportAdapter.StoreReportViewHolder target;

  @UiThread
  public StoreReportAdapter$StoreReportViewHolder_ViewBinding(StoreReportAdapter.StoreReportViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no recycler_view of type RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreReportAdapter.StoreReportViewHolder target = this.target;
    // unbind may run once; a second call throws here because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
