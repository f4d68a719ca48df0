/*
 * Connects FeedbackActivity's annotated fields to the views inside the given root, and sends the
 * commit button's clicks to onViewClick through a debouncing listener. unbind reverses both steps,
 * and it may run only once.
 */
package com.teltefen.mama.mine.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

    private FeedbackActivity activity;
    private View clickView;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.activity = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // text names the field in that error.
        target.mRvReason = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRvReason'", RecyclerView.class);
        target.mEdtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'mEdtReason'", EditText.class);
        target.mRvImages = Utils.findRequiredViewAsType(source, R.id.recycler_view_images, "field 'mRvImages'", RecyclerView.class);
        target.mEdtPerson = Utils.findRequiredViewAsType(source, R.id.edit_person, "field 'mEdtPerson'", EditText.class);
        target.mEdtContact = Utils.findRequiredViewAsType(source, R.id.edit_contact, "field 'mEdtContact'", EditText.class);

        // btn_sure serves both as a field and as the click source, so it is found once and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnCommit' and method 'onViewClick'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_sure, "field 'mBtnCommit'", Button.class);
        // Kept so that unbind can detach the click listener.
        this.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        final FeedbackActivity target = this.activity;

        // A null activity means unbind already ran, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        target.mRvReason = null;
        target.mEdtReason = null;
        target.mRvImages = null;
        target.mEdtPerson = null;
        target.mEdtContact = null;
        target.mBtnCommit = null;

        // Detaching the listener stops later clicks from reaching a destroyed activity whose
        // fields are now null.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
