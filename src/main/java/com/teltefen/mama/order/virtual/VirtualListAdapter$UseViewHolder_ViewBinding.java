/*
 * Wires a use-wait list row. Four text views are stored in the holder's fields, and the row body
 * and store area get debounced click listeners that both call the holder's onClick, which branches
 * on the clicked view's id. Unbind nulls the fields, then detaches and forgets both clicked views,
 * and it throws if called twice.
 */
package com.teltefen.mama.order.virtual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class VirtualListAdapter$UseViewHolder_ViewBinding implements Unbinder {
    private VirtualListAdapter.UseViewHolder target;

    /**
     * Held so unbind can detach the listener, because the holder keeps no reference to this
     * container.
     */
    private View virtualRootView;

    private View storeRootView;

    @UiThread
    public VirtualListAdapter$UseViewHolder_ViewBinding(final VirtualListAdapter.UseViewHolder target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_virtual_root, "method 'onClick'");
        virtualRootView = view;
        // Every listener forwards the raw view, so onClick must tell rows apart by id rather than
        // by which listener fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_store_root, "method 'onClick'");
        storeRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VirtualListAdapter.UseViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvCode = null;
        target.mTvDate = null;
        target.mTvStoreName = null;

        // Detaching the listener stops later taps from reaching a holder whose fields were just
        // nulled.
        virtualRootView.setOnClickListener(null);
        virtualRootView = null;
        storeRootView.setOnClickListener(null);
        storeRootView = null;
    }
}
