/*
 * Binds the fragment's list and refresh layout by id, each one required and cast to its type, and
 * clears both again on unbind.
 */
package com.teltefen.mama.baby.features.relatives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class BabyRelativesFragment_ViewBinding implements Unbinder {
    private BabyRelativesFragment target;

    @UiThread
    public BabyRelativesFragment_ViewBinding(BabyRelativesFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing either id fails here instead of leaving a
        // null field.
        target.mRvRelativesList = Utils.findRequiredViewAsType(source, R.id.rv_relatives_list, "field 'mRvRelativesList'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyRelativesFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRelativesList = null;
        target.mRefreshLayout = null;
    }
}
