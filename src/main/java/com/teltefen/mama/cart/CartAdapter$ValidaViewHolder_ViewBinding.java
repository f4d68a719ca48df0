/*
 * Fills the valid-store holder's checkbox, store name, goods container and total label from the
 * item view, failing with the field name if any view is missing or has the wrong type. unbind
 * nulls them all and may run only once.
 */
package com.teltefen.mama.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltefen.mama.R;

public class CartAdapter$ValidaViewHolder_ViewBinding implements Unbinder {
    private CartAdapter.ValidaViewHolder holder;

    @UiThread
    public CartAdapter$ValidaViewHolder_ViewBinding(CartAdapter.ValidaViewHolder holder, View itemView) {
        this.holder = holder;
        // These four fields must be filled before the holder's constructor sets click listeners on
        // mTvStoreName.
        holder.mCbCart = butterknife.internal.Utils.findRequiredViewAsType(itemView, R.id.cb_cart, "field 'mCbCart'", CheckBox.class);
        holder.mTvStoreName = butterknife.internal.Utils.findRequiredViewAsType(itemView, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        holder.mGoodsRoot = butterknife.internal.Utils.findRequiredViewAsType(itemView, R.id.layout_goods_item_root, "field 'mGoodsRoot'", ViewGroup.class);
        holder.mTvAllPrice = butterknife.internal.Utils.findRequiredViewAsType(itemView, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartAdapter.ValidaViewHolder holder = this.holder;
        // The holder reference is nulled before the fields, so any repeat unbind is caught here
        // and throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mCbCart = null;
        holder.mTvStoreName = null;
        holder.mGoodsRoot = null;
        holder.mTvAllPrice = null;
    }
}
