/*
 * Connects a GoodsViewHolder to the views of one inflated goods item. For each id, it stores what
 * Utils.findRequiredViewAsType returns for the source view in the matching holder field, and unbind clears those fields
 * again. The holder's constructor starts this through ButterKnife.bind, so the item layout has to
 * contain all seven ids.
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

public class OrderDetailsActivity$GoodsViewHolder_ViewBinding implements Unbinder {
    private OrderDetailsActivity.GoodsViewHolder target;

    @UiThread
    public OrderDetailsActivity$GoodsViewHolder_ViewBinding(OrderDetailsActivity.GoodsViewHolder target, View source) {
        this.target = target;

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
        OrderDetailsActivity.GoodsViewHolder target = this.target;
        // unbind may run only once: the first call sets target to null, so a second call throws
        // IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
