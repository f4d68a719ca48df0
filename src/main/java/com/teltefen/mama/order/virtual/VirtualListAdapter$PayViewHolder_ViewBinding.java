/*
 * Wires a pay-wait list row. The constructor stores five text views in the holder's fields and
 * attaches debounced click listeners to the row body, the store area and the operation button.
 * Each listener forwards to the holder's single onClick, which tells the views apart by id. The
 * three clicked views are kept here so unbind can detach their listeners after nulling the
 * holder's fields, and unbind may run only once.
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

public class VirtualListAdapter$PayViewHolder_ViewBinding implements Unbinder {
    private VirtualListAdapter.PayViewHolder target;

    /**
     * Kept only so unbind can remove the listener set on this view, since the holder has no field
     * for it.
     */
    private View virtualRootView;

    private View storeRootView;

    private View operationView;

    @UiThread
    public VirtualListAdapter$PayViewHolder_ViewBinding(final VirtualListAdapter.PayViewHolder target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_virtual_root, "method 'onClick'");
        virtualRootView = view;
        // The debouncing listener drops further taps until the main thread has run its posted
        // re-enable, so a rapid double tap calls onClick once.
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
        view = Utils.findRequiredView(source, R.id.btn_operation, "method 'onClick'");
        operationView = view;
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
        VirtualListAdapter.PayViewHolder target = this.target;
        // A second call finds target null and throws, so each binding is unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvCount = null;
        target.mTvPrice = null;
        target.mTvDate = null;
        target.mTvStoreName = null;

        // Listeners are removed before the view references are dropped, so later taps stop calling
        // into a holder whose fields are now null.
        virtualRootView.setOnClickListener(null);
        virtualRootView = null;
        storeRootView.setOnClickListener(null);
        storeRootView = null;
        operationView.setOnClickListener(null);
        operationView = null;
    }
}
