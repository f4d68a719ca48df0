/*
 * Binds the refresh layout and recycler view of CardItemActivity from the given root by resource
 * id, and clears both in unbind. Unbinding twice throws, because the first call clears the target
 * reference.
 */
package com.teltefen.mama.goods.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;

public class CardItemActivity_ViewBinding implements Unbinder {
    private CardItemActivity target;

    @UiThread
    public CardItemActivity_ViewBinding(CardItemActivity target, View view) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CardItemActivity target = this.target;
        // The local copy lets the target field be cleared before the view fields, so a repeated
        // call stops here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
