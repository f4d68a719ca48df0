/*
 * Connects the order-card fields of OrderListAdapter.ViewHolder to views under source and clears
 * them in unbind. Each view is a required lookup cast to the field's type, and unbind works only
 * once.
 */
package com.teltefen.mama.order.real;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a card layout missing any id fails while the holder is built,
    // and the string names the field in the error.
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mLayoutGoodsRoot = Utils.findRequiredViewAsType(source, R.id.layout_goods_root, "field 'mLayoutGoodsRoot'", LinearLayout.class);
    // mBtnRoot is declared as a plain View, so it is looked up without a type cast.
    target.mBtnRoot = Utils.findRequiredView(source, R.id.layout_btn_root, "field 'mBtnRoot'");
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    target.mBtnSecondary = Utils.findRequiredViewAsType(source, R.id.btn_secondary, "field 'mBtnSecondary'", Button.class);
    target.mBtnPrimary = Utils.findRequiredViewAsType(source, R.id.btn_primary, "field 'mBtnPrimary'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled.
    this.target = null;

    target.mTvStoreName = null;
    target.mTvOrderStatus = null;
    target.mLayoutGoodsRoot = null;
    target.mBtnRoot = null;
    target.mTvAllPrice = null;
    target.mBtnSecondary = null;
    target.mBtnPrimary = null;
  }
}
