/*
 * Binds the single title TextView of an hour cell to its id and clears it on unbind, throwing if
 * unbind runs a second time.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class SelectHourAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectHourAdapter.ViewHolder holder;

  @UiThread
  public SelectHourAdapter$ViewHolder_ViewBinding(SelectHourAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Fails immediately if the inflated layout has no tv_title, rather than leaving mTvTitle null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHourAdapter.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.mTvTitle = null;
  }
}
