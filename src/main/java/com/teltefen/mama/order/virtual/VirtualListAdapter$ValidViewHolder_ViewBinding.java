/*
 * Wires a row of the adapter's fallback view type. Four text and image views plus a button go into
 * the holder's fields, and the button, row body and store area each get a debounced listener
 * calling the holder's onClick. The button is both a field and a click target, so it is looked up
 * once, cast, and also kept here for unbind. Unbind nulls every field, detaches all three
 * listeners and throws on a second call.
 */
package com.teltefen.mama.order.virtual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class VirtualListAdapter$ValidViewHolder_ViewBinding implements Unbinder {
    private VirtualListAdapter.ValidViewHolder target;

    /**
     * Same view as target.mBtnStatus, held separately so unbind can still detach its listener
     * after that field is nulled.
     */
    private View commentView;

    private View virtualRootView;

    private View storeRootView;

    @UiThread
    public VirtualListAdapter$ValidViewHolder_ViewBinding(final VirtualListAdapter.ValidViewHolder target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        // Looked up as a plain View first because the same instance serves both the field and the
        // click binding. castView then checks that it is a Button and fails naming the field if it
        // is not.
        view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnStatus' and method 'onClick'");
        target.mBtnStatus = Utils.castView(view, R.id.btn_comment, "field 'mBtnStatus'", Button.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_virtual_root, "method 'onClick'");
        virtualRootView = view;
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
        VirtualListAdapter.ValidViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvCode = null;
        target.mTvDate = null;
        target.mIvStatus = null;
        target.mBtnStatus = null;
        target.mTvStoreName = null;

        // Listeners are detached after the fields are cleared, through the views this binding kept
        // for that purpose.
        commentView.setOnClickListener(null);
        commentView = null;
        virtualRootView.setOnClickListener(null);
        virtualRootView = null;
        storeRootView.setOnClickListener(null);
        storeRootView = null;
    }
}
