/*
 * Looks up the dialog's title, two lists and empty-hour message in its content, and routes clicks
 * on the confirm button to onViewClick. unbind reverses all of it.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;

public class SelectScheduleDialog_ViewBinding implements Unbinder {
  private SelectScheduleDialog target;

  private View viewSure;

  @UiThread
  public SelectScheduleDialog_ViewBinding(final SelectScheduleDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_reserve_title, "field 'mTvTitle'", TextView.class);
    target.mRvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'mRvDate'", SwipeMenuRecyclerView.class);
    target.mRvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'mRvSchedule'", SwipeMenuRecyclerView.class);
    target.mTvHourNull = Utils.findRequiredViewAsType(source, R.id.tv_hour_null, "field 'mTvHourNull'", TextView.class);
    // The button is kept in a field only so that unbind can detach its listener.
    viewSure = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on confirm
    // reaches onViewClick once.
    viewSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectScheduleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvDate = null;
    target.mRvSchedule = null;
    target.mTvHourNull = null;

    // Removing the listener drops the anonymous class's reference to target, and nulling viewSure
    // stops the binding from holding the view after unbinding.
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
