/*
 * Fills each bound view field of PlatformActivity from the inflated source tree, and routes clicks
 * on the store type, address, location and logo rows to its onViewClick. The constructor runs when
 * ButterKnife.bind is called in onCreate, and unbind runs from onDestroy. The row views are kept
 * here only so their listeners can be taken off again.
 */
package com.teltefen.mama.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class PlatformActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private PlatformActivity target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View layoutStoreTypeView;
    private View layoutStoreAddressView;
    private View layoutStoreLocationView;
    private View layoutStoreLogoView;

    @UiThread
    public PlatformActivity_ViewBinding(final PlatformActivity target, View source) {
        this.target = target;

        // Each lookup fills one @BindView field by id and class, so these ids must stay in step
        // with the annotations in the activity.
        target.mInputUserName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_user_name, "field 'mInputUserName'", TextInputLayout.class);
        target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEdtUserName'", EditText.class);
        target.mInputStoreName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_store_name, "field 'mInputStoreName'", TextInputLayout.class);
        target.mEdtStoreName = Utils.findRequiredViewAsType(source, R.id.edit_store_name, "field 'mEdtStoreName'", EditText.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvStoreType = Utils.findRequiredViewAsType(source, R.id.tv_store_type, "field 'mTvStoreType'", TextView.class);
        target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
        target.mTvStoreLocation = Utils.findRequiredViewAsType(source, R.id.tv_store_location, "field 'mTvStoreLocation'", TextView.class);
        target.mIvStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'mIvStoreLogo'", ImageView.class);
        target.mRvEnvironment = Utils.findRequiredViewAsType(source, R.id.recycler_view_environment, "field 'mRvEnvironment'", RecyclerView.class);
        target.mRvVerify = Utils.findRequiredViewAsType(source, R.id.recycler_view_verify, "field 'mRvVerify'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_store_type, "method 'onViewClick'");
        layoutStoreTypeView = view;
        // All four rows use one onViewClick, which switches on the view id. The debouncing wrapper
        // drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_store_address, "method 'onViewClick'");
        layoutStoreAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_store_location, "method 'onViewClick'");
        layoutStoreLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_store_logo, "method 'onViewClick'");
        layoutStoreLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * A second call throws, because target is already null. Otherwise it nulls every bound field
     * so the activity stops holding its views, and then it detaches the row listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        PlatformActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputUserName = null;
        target.mEdtUserName = null;
        target.mInputStoreName = null;
        target.mEdtStoreName = null;
        target.mTvPhone = null;
        target.mTvStoreType = null;
        target.mTvStoreAddress = null;
        target.mTvStoreLocation = null;
        target.mIvStoreLogo = null;
        target.mRvEnvironment = null;
        target.mRvVerify = null;

        // Removing the listeners drops the anonymous classes, which hold a reference back to the
        // activity.
        layoutStoreTypeView.setOnClickListener(null);
        layoutStoreTypeView = null;
        layoutStoreAddressView.setOnClickListener(null);
        layoutStoreAddressView = null;
        layoutStoreLocationView.setOnClickListener(null);
        layoutStoreLocationView = null;
        layoutStoreLogoView.setOnClickListener(null);
        layoutStoreLogoView = null;
    }
}
