/*
 * Connects BdtActivity's annotated fields to views found under the source view, and sends clicks
 * on the phone text, the protocol text and the buy button to onViewClick. The three clickable
 * views are kept here so unbind can remove their listeners. unbind nulls the activity's fields and
 * may run only once, because a second call throws.
 */
package com.teltefen.mama.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class BdtActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound. unbind sets it to null to mark the bindings as cleared.
     */
    private BdtActivity target;
    /**
     * Held only so unbind can detach the click listener; the same applies to the two fields below.
     */
    private View tvPhoneView;
    private View tvProtocolView;
    private View buyButtonView;

    @UiThread
    public BdtActivity_ViewBinding(final BdtActivity target, View source) {
        this.target = target;

        target.mInputUserName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_user_name, "field 'mInputUserName'", TextInputLayout.class);
        target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEdtUserName'", EditText.class);
        target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.text_input_layout_phone, "field 'mInputPhone'",
                TextInputLayout.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEdtPhone'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // One lookup serves both the field and the click handler, and the description names both
        // so a lookup failure message points at each.
        View tvPhoneView = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClick'");
        target.mTvPhone = Utils.castView(tvPhoneView, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        this.tvPhoneView = tvPhoneView;
        tvPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        View tvProtocolView = Utils.findRequiredView(source, R.id.tv_bdt_protocol, "field 'mTvProtocol' and method 'onViewClick'");
        target.mTvProtocol = Utils.castView(tvProtocolView, R.id.tv_bdt_protocol, "field 'mTvProtocol'", TextView.class);
        this.tvProtocolView = tvProtocolView;
        tvProtocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        target.mCkbProtocol = Utils.findRequiredViewAsType(source, R.id.ckb_bdt_protocol, "field 'mCkbProtocol'", CheckBox.class);

        // The buy button has no field in the activity, only the click method, so the only
        // reference to it is kept here.
        View buyButtonView = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClick'");
        this.buyButtonView = buyButtonView;
        buyButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BdtActivity target = this.target;
        // A second unbind throws, so the activity must call unbind exactly once, as onDestroy
        // does.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Marks the binding as cleared before the fields are nulled.
        this.target = null;

        target.mInputUserName = null;
        target.mEdtUserName = null;
        target.mInputPhone = null;
        target.mEdtPhone = null;
        target.mRecyclerView = null;
        target.mTvPhone = null;
        target.mTvProtocol = null;
        target.mCkbProtocol = null;

        // Removing the listeners stops these views from holding anonymous classes that point back
        // to the activity.
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        buyButtonView.setOnClickListener(null);
        buyButtonView = null;
    }
}
