/*
 * Connects the store-card views of an OrderSureAdapter.ViewHolder to its fields and routes clicks
 * on the coupon row to the holder's onClick. The constructor fills every field from the source
 * view and keeps the coupon row, so that unbind can detach its listener later. unbind clears the
 * fields, removes that listener and forgets the row. It throws if it runs a second time.
 */
package com.teltefen.mama.order.real;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class OrderSureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderSureAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on it; it is the one view here that gets
   * a listener.
   */
  private View couponRootView;

  @UiThread
  public OrderSureAdapter$ViewHolder_ViewBinding(final OrderSureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'mIvStoreLogo'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mLayoutGoodsRoot = Utils.findRequiredViewAsType(source, R.id.layout_goods_root, "field 'mLayoutGoodsRoot'", ViewGroup.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbCity = Utils.findRequiredViewAsType(source, R.id.rb_city, "field 'mRbCity'", RadioButton.class);
    target.mRbSend = Utils.findRequiredViewAsType(source, R.id.rb_send, "field 'mRbSend'", RadioButton.class);
    target.mRbGet = Utils.findRequiredViewAsType(source, R.id.rb_get, "field 'mRbGet'", RadioButton.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_hint, "field 'mTvNotice'", TextView.class);
    target.mTvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'mTvDeliveryPrice'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    // This field is declared as plain View, so only its presence is checked, not its class.
    target.mLayoutInvoiceRoot = Utils.findRequiredView(source, R.id.layout_invoice_root, "field 'mLayoutInvoiceRoot'");
    target.mSwitchInvoice = Utils.findRequiredViewAsType(source, R.id.switch_invoice, "field 'mSwitchInvoice'", SwitchCompat.class);
    target.mEdtMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'mEdtMessage'", EditText.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    // The coupon row is looked up for its click handler rather than for a field, which is why the
    // error text names the method instead of a field.
    View view = Utils.findRequiredView(source, R.id.layout_coupon_root, "method 'onClick'");
    couponRootView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and passes the rest to doClick.
    // Here doClick forwards the clicked view to the holder's onClick, which dispatches on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSureAdapter.ViewHolder target = this.target;
    // The repeated-unbind check comes before any field is touched, so a second call leaves the
    // holder unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStoreLogo = null;
    target.mTvStoreName = null;
    target.mLayoutGoodsRoot = null;
    target.mRadioGroup = null;
    target.mRbCity = null;
    target.mRbSend = null;
    target.mRbGet = null;
    target.mTvNotice = null;
    target.mTvDeliveryPrice = null;
    target.mTvCoupon = null;
    target.mLayoutInvoiceRoot = null;
    target.mSwitchInvoice = null;
    target.mEdtMessage = null;
    target.mTvAllPrice = null;

    // Detaching the listener keeps the coupon row from calling onClick on a holder whose fields
    // are now null.
    couponRootView.setOnClickListener(null);
    couponRootView = null;
  }
}
