/*
 * Binds and clears the five views that ModifyCommentActivity declares with @BindView. The
 * constructor looks up each id under the given root and casts the view to the field's type. unbind
 * sets those fields back to null and may run only once.
 */
package com.teltefen.mama.mine.comment.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ModifyCommentActivity_ViewBinding implements Unbinder {

    private ModifyCommentActivity target;

    @UiThread
    public ModifyCommentActivity_ViewBinding(ModifyCommentActivity target, View view) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails, and the message
        // names the field.
        target.mIvCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(view, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.mEdtContent = Utils.findRequiredViewAsType(view, R.id.edt_comment, "field 'mEdtContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyCommentActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the check above catches any later call.
        this.target = null;

        target.mIvCover = null;
        target.mTvName = null;
        target.mRatingBar = null;
        target.mEdtContent = null;
        target.mRecyclerView = null;
    }
}
