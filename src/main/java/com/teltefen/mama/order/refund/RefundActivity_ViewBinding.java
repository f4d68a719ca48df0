/*
 * Connects RefundActivity's annotated fields and its click handler to the views inside a source
 * view, and later undoes that connection. The constructor looks up each view by id, stores it on
 * the target, and attaches listeners for the three clickable ids, all of which forward to
 * onViewClick. The clickable views are also kept here so that unbind can remove their listeners. unbind
 * may run only once; a second call throws.
 */
package com.teltefen.mama.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class RefundActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null as the marker that bindings are already
     * cleared.
     */
    private RefundActivity target;

    /**
     * Held only so that unbind can detach this view's click listener.
     */
    private View viewIvReason;

    private View viewBtnCommit;

    private View viewBtnModify;

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
        target.mTvGoodsPros = Utils.findRequiredViewAsType(source, R.id.tv_goods_pros, "field 'mTvGoodsPros'", TextView.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvAmountHint = Utils.findRequiredViewAsType(source, R.id.tv_amount_hint, "field 'mTvAmountHint'", TextView.class);
        target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtComment'", EditText.class);
        // Each of the three listeners passes the clicked view on unchanged, so onViewClick can
        // switch on its id.
        view = Utils.findRequiredView(source, R.id.iv_reason, "method 'onViewClick'");
        viewIvReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onViewClick'");
        viewBtnModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundActivity target = this.target;
        // Checking target and setting it to null first makes a repeated call fail with an
        // exception instead of touching view fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the target's fields drops the activity's references to these views.
        target.mIvGoods = null;
        target.mTvGoods = null;
        target.mTvGoodsPros = null;
        target.mTvReason = null;
        target.mTvAmount = null;
        target.mTvAmountHint = null;
        target.mEdtComment = null;

        // Removing the listeners stops later clicks from reaching the activity's handler.
        viewIvReason.setOnClickListener(null);
        viewIvReason = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewBtnModify.setOnClickListener(null);
        viewBtnModify = null;
    }
}
