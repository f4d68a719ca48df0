/*
 * Generated ButterKnife binder for VirtualSureAdapter.GoodsViewHolder. The constructor looks up
 * the six views of one goods line by id and writes them into the holder's fields. It adds no click
 * wiring. unbind nulls those fields and can be called once only; a second call throws.
 */
package com.teltefen.mama.order.virtual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class VirtualSureAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private VirtualSureAdapter.GoodsViewHolder target;

  @UiThread
  public VirtualSureAdapter$GoodsViewHolder_ViewBinding(VirtualSureAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks the view's type against the given class, so a layout id that points at a
    // different widget type fails here rather than at bind time.
    target.ivGoodsLogo = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoodsLogo'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_goods_attribute, "field 'tvAttribute'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvValidaDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidaDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualSureAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail at the null check above.
    this.target = null;

    target.ivGoodsLogo = null;
    target.tvGoodsName = null;
    target.tvAttribute = null;
    target.tvSalePrice = null;
    target.tvCount = null;
    target.tvValidaDate = null;
  }
}
