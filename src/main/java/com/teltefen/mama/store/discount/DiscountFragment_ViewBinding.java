/*
 * Binds DiscountFragment's refresh layout and recycler view from the inflated view on construction
 * and clears both on unbind, with the stored target marking whether the bindings are live.
 */
package com.teltefen.mama.store.discount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class DiscountFragment_ViewBinding implements Unbinder {

    private DiscountFragment target;

    @UiThread
    public DiscountFragment_ViewBinding(DiscountFragment target, View source) {
        this.target = target;

        // Required lookups: a missing id or a wrong view type fails at bind time instead of
        // leaving the field null.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountFragment target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
