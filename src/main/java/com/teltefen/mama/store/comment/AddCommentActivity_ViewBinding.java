/*
 * Looks up AddCommentActivity's store image, rating bar, comment field and photo grid by id when
 * constructed. It nulls them again on unbind, which the activity calls from onDestroy.
 */
package com.teltefen.mama.store.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class AddCommentActivity_ViewBinding implements Unbinder {
    private AddCommentActivity target;

    @UiThread
    public AddCommentActivity_ViewBinding(AddCommentActivity target, View source) {
        this.target = target;

        // Each lookup throws if its view is missing or has another type, so a layout mismatch
        // surfaces as soon as the screen opens.
        target.mIvStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'mIvStoreLogo'", ImageView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCommentActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding view references after it is
        // destroyed.
        target.mIvStoreLogo = null;
        target.mRatingBar = null;
        target.mEdtContent = null;
        target.mRecyclerView = null;
    }
}
