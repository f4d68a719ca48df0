/*
 * Fills the invalid-store holder's single goods container from the item view and nulls it on
 * unbind. The holder reference is cleared first, so a second unbind throws IllegalStateException.
 */
package com.teltefen.mama.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.teltefen.mama.R;

public class CartAdapter$InvalidViewHolder_ViewBinding implements Unbinder {
    private CartAdapter.InvalidViewHolder holder;

    @UiThread
    public CartAdapter$InvalidViewHolder_ViewBinding(CartAdapter.InvalidViewHolder holder, View itemView) {
        this.holder = holder;
        // Fails with an error naming mGoodsRoot if the item layout lacks this ViewGroup.
        holder.mGoodsRoot = butterknife.internal.Utils.findRequiredViewAsType(itemView, R.id.layout_goods_item_root, "field 'mGoodsRoot'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartAdapter.InvalidViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mGoodsRoot = null;
    }
}
