/*
 * Binds CardOrderFragment's refresh layout and recycler view from the fragment's inflated view;
 * ButterKnife.bind in the fragment finds this class by the target's name and calls the
 * constructor. unbind clears both fields, and because target is nulled first, a second call throws
 * IllegalStateException.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class CardOrderFragment_ViewBinding implements Unbinder {
    private CardOrderFragment target;

    @UiThread
    public CardOrderFragment_ViewBinding(CardOrderFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing under source or the view
        // has a different type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
