/*
 * Binds the six views of a goods row into a SureAdapter.GoodsViewHolder by resource id and clears
 * them again in unbind. Each lookup in the constructor is required, so a missing view or one of
 * the wrong type throws instead of leaving a null field.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class SureAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private SureAdapter.GoodsViewHolder target;

  @UiThread
  public SureAdapter$GoodsViewHolder_ViewBinding(SureAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.ivGoodsLogo = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoodsLogo'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The view with id tv_coupon is stored in mTvUseCount, which the holder fills with the card's
    // use count text.
    target.mTvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvUseCount'", TextView.class);
    target.tvValidaDate = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidaDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind reaches the null
    // check above and throws.
    this.target = null;

    target.ivGoodsLogo = null;
    target.tvGoodsName = null;
    target.tvSalePrice = null;
    target.tvCount = null;
    target.mTvUseCount = null;
    target.tvValidaDate = null;
  }
}
