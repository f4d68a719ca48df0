/*
 * Wires OrderSureActivity's view fields and its onViewClick method to views under source, and
 * undoes that in unbind. Six fields are plain lookups. The commit button is both a field and a
 * click source, while the address area is only a click source. Each click source is kept in a
 * field here so unbind can remove its listener.
 */
package com.teltefen.mama.order.real;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

public class OrderSureActivity_ViewBinding implements Unbinder {
  private OrderSureActivity target;

  /**
   * Kept only so unbind can detach its listener; the activity has no field for it.
   */
  private View addressRootView;

  private View commitOrderView;

  @UiThread
  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", DefaultAppBarLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    // One lookup serves both the field and the listener, and the cast checks that the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_commit_order, "field 'mBtnCommit' and method 'onViewClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit_order, "field 'mBtnCommit'", Button.class);
    commitOrderView = view;
    // ButterKnife's debouncing listener blocks further debounced clicks until a posted reset runs
    // on the main thread, then passes the clicked view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // No cast is needed, since onViewClick only reads the view's id.
    view = Utils.findRequiredView(source, R.id.layout_address_root, "method 'onViewClick'");
    addressRootView = view;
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
    OrderSureActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mRecyclerView = null;
    target.mTvAllPrice = null;
    target.mBtnCommit = null;

    // Listeners are removed so the views stop holding the activity through the anonymous classes.
    commitOrderView.setOnClickListener(null);
    commitOrderView = null;
    addressRootView.setOnClickListener(null);
    addressRootView = null;
  }
}
