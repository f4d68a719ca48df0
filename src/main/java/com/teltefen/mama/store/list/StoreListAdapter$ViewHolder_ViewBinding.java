/*
 * Assigns the views of one store list row to the fields of StoreListAdapter.ViewHolder, one
 * required lookup per view, and clears them again in unbind. It attaches no listeners, because the
 * holder registers its own clicks after binding.
 */
package com.teltefen.mama.store.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class StoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StoreListAdapter.ViewHolder target;

    @UiThread
    public StoreListAdapter$ViewHolder_ViewBinding(StoreListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'mIvStoreLogo'", ImageView.class);

        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvStoreName'", TextView.class);

        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);

        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);

        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);

        target.mKeyStore = Utils.findRequiredView(source, R.id.layout_key_store, "field 'mKeyStore'");

        target.mKeyCall = Utils.findRequiredView(source, R.id.layout_key_call, "field 'mKeyCall'");

    }

    @Override
    @CallSuper
    public void unbind() {
        StoreListAdapter.ViewHolder target = this.target;
        // A second unbind fails here because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvStoreLogo = null;
        target.mTvStoreName = null;
        target.mTvAddress = null;
        target.mTvDistance = null;
        target.mTvType = null;
        target.mKeyStore = null;
        target.mKeyCall = null;
    }
}
