/*
 * Generated ButterKnife binder for VirtualSureAdapter.ViewHolder. The constructor looks up the
 * store row's eight views by id and writes them into the holder's fields. It also attaches a
 * debouncing click listener to the coupon area that forwards to the holder's onClick, the only
 * path by which a coupon tap reaches the adapter's item listener. The coupon view is kept here
 * only so unbind can remove its listener later. unbind nulls every field and can be called once
 * only.
 */
package com.teltefen.mama.order.virtual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class VirtualSureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VirtualSureAdapter.ViewHolder target;

  private View viewCouponRoot;

  @UiThread
  public VirtualSureAdapter$ViewHolder_ViewBinding(final VirtualSureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'mIvStoreLogo'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mLayoutGoodsRoot = Utils.findRequiredViewAsType(source, R.id.layout_goods_root, "field 'mLayoutGoodsRoot'", ViewGroup.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mLayoutInvoiceRoot = Utils.findRequiredView(source, R.id.layout_invoice_root, "field 'mLayoutInvoiceRoot'");
    target.mSwitchInvoice = Utils.findRequiredViewAsType(source, R.id.switch_invoice, "field 'mSwitchInvoice'", SwitchCompat.class);
    target.mEdtMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'mEdtMessage'", EditText.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    View view;
    // layout_coupon_root has no field in the holder. This reference is its only handle, and
    // without the listener set here the holder's onClick never runs.
    view = Utils.findRequiredView(source, R.id.layout_coupon_root, "method 'onClick'");
    viewCouponRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the target first so a repeated call throws. It then clears the fields and removes the
   * coupon listener, so the view no longer points back to the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    VirtualSureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStoreLogo = null;
    target.mTvStoreName = null;
    target.mLayoutGoodsRoot = null;
    target.mTvCoupon = null;
    target.mLayoutInvoiceRoot = null;
    target.mSwitchInvoice = null;
    target.mEdtMessage = null;
    target.mTvAllPrice = null;

    viewCouponRoot.setOnClickListener(null);
    viewCouponRoot = null;
  }
}
