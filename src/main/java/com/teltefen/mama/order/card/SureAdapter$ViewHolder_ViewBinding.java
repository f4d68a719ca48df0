/*
 * Binds the five views of a store row into a SureAdapter.ViewHolder by resource id and clears them
 * again in unbind. A missing view or a view of the wrong type throws during binding.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class SureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SureAdapter.ViewHolder target;

  @UiThread
  public SureAdapter$ViewHolder_ViewBinding(SureAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'mIvStoreLogo'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mLayoutGoodsRoot = Utils.findRequiredViewAsType(source, R.id.layout_goods_root, "field 'mLayoutGoodsRoot'", ViewGroup.class);
    // This is the EditText that the holder attaches its message text watcher to, right after
    // binding.
    target.mEdtMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'mEdtMessage'", EditText.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind finds null and throws instead of clearing twice.
    this.target = null;

    target.mIvStoreLogo = null;
    target.mTvStoreName = null;
    target.mLayoutGoodsRoot = null;
    target.mEdtMessage = null;
    target.mTvAllPrice = null;
  }
}
