/*
 * Connects the week and date TextViews of a day cell to their layout ids and releases them on
 * unbind.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class SelectDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectDayAdapter.ViewHolder holder;

  @UiThread
  public SelectDayAdapter$ViewHolder_ViewBinding(SelectDayAdapter.ViewHolder target, View source) {
    this.holder = target;

    // Both lookups run against the inflated item view passed as source and fail if an id is
    // absent.
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDayAdapter.ViewHolder target = this.holder;
    // Calling unbind twice throws here, because the first call set holder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.mTvWeek = null;
    target.mTvDate = null;
  }
}
