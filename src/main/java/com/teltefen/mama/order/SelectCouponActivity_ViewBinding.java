/*
 * Connects SelectCouponActivity to its inflated views. The constructor assigns the recycler view
 * field and routes clicks on the btn_un_use view to onViewClick, and unbind undoes both. The
 * activity keeps this instance as the Unbinder that ButterKnife.bind returns.
 */
package com.teltefen.mama.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
    private SelectCouponActivity target;

    private View unUseView;

    @UiThread
    public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        unUseView = Utils.findRequiredView(source, R.id.btn_un_use, "method 'onViewClick'");
        unUseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCouponActivity target = this.target;
        // The target is cleared before the views are, so a second unbind throws instead of
        // touching views that are already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

        // Removing the listener drops the click handler's captured reference to the activity.
        unUseView.setOnClickListener(null);
        unUseView = null;
    }
}
