/*
 * Connects the goods-row fields of OrderListAdapter.GoodsViewHolder to views inside a row and can
 * clear them again later. The constructor looks up each view by id under source and casts it to
 * the field's type. unbind runs only once and sets every field back to null.
 */
package com.teltefen.mama.order.real;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class OrderListAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private OrderListAdapter.GoodsViewHolder target;

  @UiThread
  public OrderListAdapter$GoodsViewHolder_ViewBinding(OrderListAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a row missing any of these ids fails at bind time; the string
    // names the field in that failure.
    target.ivGoodsLogo = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoodsLogo'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_goods_attribute, "field 'tvAttribute'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvCount'", TextView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_goods_status, "field 'btnStatus'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.GoodsViewHolder target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the holder.
    this.target = null;

    target.ivGoodsLogo = null;
    target.tvGoodsName = null;
    target.tvAttribute = null;
    target.tvSalePrice = null;
    target.tvMarketPrice = null;
    target.tvCount = null;
    target.btnStatus = null;
  }
}
