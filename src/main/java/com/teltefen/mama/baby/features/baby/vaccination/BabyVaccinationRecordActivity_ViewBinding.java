/*
 * Sets the activity's four view fields to views found by id in the bound layout, and clears them
 * again on unbind so the activity no longer holds them.
 */
package com.teltefen.mama.baby.features.baby.vaccination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

public class BabyVaccinationRecordActivity_ViewBinding implements Unbinder {

    private BabyVaccinationRecordActivity target;

    @UiThread
    public BabyVaccinationRecordActivity_ViewBinding(BabyVaccinationRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // class; the quoted field name goes into that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", DefaultAppBarLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", SwipeMenuRecyclerView.class);
        target.mBtnRemind = Utils.findRequiredViewAsType(source, R.id.btn_remind, "field 'mBtnRemind'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws because the first call clears the target reference; the nulled
        // view fields then let the activity's callbacks tell that the views are gone.
        BabyVaccinationRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mAppBarLayout = null;
        target.mRvList = null;
        target.mBtnRemind = null;
    }
}
