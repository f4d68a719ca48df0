/*
 * Fills and clears the store name, received count and coupon list views of CouponDialog;
 * ButterKnife.bind(this) in the dialog's constructor reaches it and uses the dialog window's view
 * tree as source.
 */
package com.teltefen.mama.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  @UiThread
  public CouponDialog_ViewBinding(CouponDialog target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id and type is found, so the constructor fails early
    // on a layout mismatch.
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStoreName'", TextView.class);
    target.mTvGetCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvGetCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStoreName = null;
    target.mTvGetCount = null;
    target.mRecyclerView = null;
  }
}
