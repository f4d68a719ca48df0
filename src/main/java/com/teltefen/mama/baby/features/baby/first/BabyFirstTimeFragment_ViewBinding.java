/*
 * Binds and clears the fragment's list and refresh-layout fields. The constructor looks up both
 * views by id in the inflated layout, failing when one is missing or of another type. unbind then
 * nulls both fields.
 */
package com.teltefen.mama.baby.features.baby.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;

public class BabyFirstTimeFragment_ViewBinding implements Unbinder {
    private BabyFirstTimeFragment target;

    @UiThread
    public BabyFirstTimeFragment_ViewBinding(BabyFirstTimeFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyFirstTimeFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRefreshLayout = null;
    }
}
