/*
 * Looks up the fragment's list and refresh views in the inflated layout, assigns them to its bound
 * fields, and sets those fields back to null on unbind.
 */
package com.teltefen.mama.baby.features.baby.grow.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;

public class BabyGrowListFragment_ViewBinding implements Unbinder {

    private BabyGrowListFragment target;

    @UiThread
    public BabyGrowListFragment_ViewBinding(BabyGrowListFragment target, View source) {
        this.target = target;
        // Required lookups: a missing id or a view of the wrong type fails here, when binding,
        // rather than later on first use.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target before the fields makes the binding single-use: a second unbind finds
        // null and throws IllegalStateException.
        BabyGrowListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvList = null;
        target.mRefreshLayout = null;
    }
}
