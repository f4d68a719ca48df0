/*
 * Connects BabyMyHomeActivity's three view fields to the inflated layout when it is constructed,
 * and clears them again in unbind. It is the Unbinder that ButterKnife.bind returns and the
 * activity stores.
 */
package com.teltefen.mama.baby.features.baby.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

/**
 * A class represent binding of {@link BabyMyHomeActivity} view elements.
 */
public class BabyMyHomeActivity_ViewBinding implements Unbinder {

    private BabyMyHomeActivity activity;

    @UiThread
    public BabyMyHomeActivity_ViewBinding(BabyMyHomeActivity activity, View source) {
        this.activity = activity;

        // findRequiredViewAsType throws when the id is missing or has another type; the quoted
        // field name appears in that error.
        activity.mRvBabyList = Utils.findRequiredViewAsType(source, R.id.rv_baby_list, "field 'mRvBabyList'", SwipeMenuRecyclerView.class);
        activity.mBtnAddBaby = Utils.findRequiredViewAsType(source, R.id.btn_add_baby, "field 'mBtnAddBaby'", Button.class);
        activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyMyHomeActivity activity = this.activity;
        // A second unbind throws instead of silently doing nothing again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.mRvBabyList = null;
            activity.mBtnAddBaby = null;
            activity.mRefreshLayout = null;
        }
    }
}
