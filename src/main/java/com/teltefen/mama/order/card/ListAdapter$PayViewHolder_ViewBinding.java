/*
 * Connects a PayViewHolder to its row's views. The constructor fills the holder's seven view
 * fields from the source view by resource id, and unbind clears them. It runs when the holder's
 * constructor calls ButterKnife.bind, which happens before the pay button's click listener is set.
 * unbind may be called only once.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ListAdapter$PayViewHolder_ViewBinding implements Unbinder {
  private ListAdapter.PayViewHolder target;

  @UiThread
  public ListAdapter$PayViewHolder_ViewBinding(ListAdapter.PayViewHolder target, View source) {
    this.target = target;

    // Each result is stored directly in the holder field named in the label, using the given id
    // and view class.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_card_code, "field 'mTvCode'", TextView.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'mTvValidity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAdapter.PayViewHolder target = this.target;
    // A repeated unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the holder's bind and click setup can no longer reach the row's
    // views.
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvStoreName = null;
    target.mTvCount = null;
    target.mTvCode = null;
    target.mBtnPay = null;
    target.mTvValidity = null;
  }
}
