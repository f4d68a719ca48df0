/*
 * Fills CartActivity's six view fields from the inflated layout and sends clicks on btn_order to
 * onViewClick. Each lookup fails with an error naming the field if the view is missing or has the
 * wrong type. unbind reverses all of this and may run only once.
 */
package com.teltefen.mama.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class CartActivity_ViewBinding implements Unbinder {
    private CartActivity activity;
    /**
     * Kept so unbind can detach the click listener from the button.
     */
    private View clickTarget;

    @UiThread
    public CartActivity_ViewBinding(CartActivity activity, View source) {
        this.activity = activity;
        activity.mRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        activity.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        activity.mCkbAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ckb_all_checked, "field 'mCkbAll'", CheckBox.class);
        activity.mTvPriceTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'mTvPriceTitle'", TextView.class);
        activity.mTvPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // btn_order is looked up once. It serves both as the mBtnCommit field and as the click
        // target, so the error message names both uses.
        View viewOrder = butterknife.internal.Utils.findRequiredView(source, R.id.btn_order, "field 'mBtnCommit' and method 'onViewClick'");
        activity.mBtnCommit = butterknife.internal.Utils.castView(viewOrder, R.id.btn_order, "field 'mBtnCommit'", Button.class);
        clickTarget = viewOrder;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClick.
        viewOrder.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CartActivity activity = this.activity;
        // The activity reference is nulled before anything else, so a second unbind lands here and
        // throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mRefreshLayout = null;
        activity.mRecyclerView = null;
        activity.mCkbAll = null;
        activity.mTvPriceTitle = null;
        activity.mTvPrice = null;
        activity.mBtnCommit = null;

        // Detaching the listener drops the binding's link from the button back to the activity.
        clickTarget.setOnClickListener(null);
        clickTarget = null;
    }
}
