/*
 * Connects PayWayActivity's amount text, radio button array and click handler to its layout views,
 * and undoes that in unbind. ButterKnife.bind in onCreate creates it and keeps it as the
 * activity's Unbinder.
 */
package com.teltefen.mama.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class PayWayActivity_ViewBinding implements Unbinder {
  private PayWayActivity target;

  /**
   * The three pay-way layouts and the pay button have no activity fields; they are kept only so
   * unbind can clear their listeners.
   */
  private View viewPayWayAlipay;

  private View viewPayWayLianlian;

  private View viewPayWayWechat;

  private View viewBtnPay;

  @UiThread
  public PayWayActivity_ViewBinding(final PayWayActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    // Clicks land on the enclosing layouts, not on the radio buttons; onViewClick then checks the
    // matching button through checkPayWay.
    view = Utils.findRequiredView(source, R.id.layout_pay_way_alipay, "method 'onViewClick'");
    viewPayWayAlipay = view;
    // All four listeners go to onViewClick, and the debouncing listener drops clicks that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_way_wechat, "method 'onViewClick'");
    viewPayWayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_way_lianlian, "method 'onViewClick'");
    viewPayWayLianlian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClick'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The array order, alipay then wechat then lianlian, sets the indices that checkPayWay and pay
    // use.
    target.mRbtPayWay = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.rbt_alipay, "field 'mRbtPayWay'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rbt_wechat, "field 'mRbtPayWay'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rbt_lianlian, "field 'mRbtPayWay'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayActivity target = this.target;
    // A second call throws, so unbind must run only once, as PayWayActivity.onDestroy does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mRbtPayWay = null;

    // Removing the listeners and clearing the fields drops every reference from the views back to
    // the activity.
    viewPayWayAlipay.setOnClickListener(null);
    viewPayWayAlipay = null;
    viewPayWayWechat.setOnClickListener(null);
    viewPayWayWechat = null;
    viewPayWayLianlian.setOnClickListener(null);
    viewPayWayLianlian = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
