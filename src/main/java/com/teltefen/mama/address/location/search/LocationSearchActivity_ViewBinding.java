/*
 * Looks up the four views of LocationSearchActivity's layout by id and assigns them to its fields.
 * ButterKnife.bind in onCreate creates this binding, and the Unbinder it returns is what onDestroy
 * calls to null the fields again.
 */
package com.teltefen.mama.address.location.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
    private LocationSearchActivity target;

    @UiThread
    public LocationSearchActivity_ViewBinding(LocationSearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails at bind time. The quoted field name goes into that error message.
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mRvResultList = Utils.findRequiredViewAsType(source, R.id.rv_result_list, "field 'mRvResultList'", SwipeMenuRecyclerView.class);
        target.mLinearProgress = Utils.findRequiredViewAsType(source, R.id.linear_progress, "field 'mLinearProgress'", LinearLayout.class);
        target.mRelativeNoResult = Utils.findRequiredViewAsType(source, R.id.relative_no_result, "field 'mRelativeNoResult'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationSearchActivity target = this.target;
        // Unbinding works only once: target is nulled first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingView = null;
        target.mRvResultList = null;
        target.mLinearProgress = null;
        target.mRelativeNoResult = null;
    }
}
