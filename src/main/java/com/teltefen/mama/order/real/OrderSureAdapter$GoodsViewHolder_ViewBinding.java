/*
 * Wires the views of one goods row to the fields of an OrderSureAdapter.GoodsViewHolder. The
 * constructor looks each view up by id inside the given source view and checks its type, and
 * unbind later clears those same fields. One binding serves one target, and unbind may run only
 * once.
 */
package com.teltefen.mama.order.real;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class OrderSureAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private OrderSureAdapter.GoodsViewHolder target;

  @UiThread
  public OrderSureAdapter$GoodsViewHolder_ViewBinding(OrderSureAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a view missing from source, or of another class, makes binding
    // fail, and the quoted name identifies the field in that error.
    target.ivGoodsLogo = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoodsLogo'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_goods_attribute, "field 'tvAttribute'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSureAdapter.GoodsViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding must be paired
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsLogo = null;
    target.tvGoodsName = null;
    target.tvAttribute = null;
    target.tvSalePrice = null;
    target.tvMarketPrice = null;
    target.tvCount = null;
  }
}
