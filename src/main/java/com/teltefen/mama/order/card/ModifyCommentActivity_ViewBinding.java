/*
 * Binds the activity's five view fields to views under the source view, keyed by resource id, and
 * nulls them again on unbind. ButterKnife.bind(this) in onCreate returns the Unbinder that
 * onDestroy calls after the presenter is released.
 */
package com.teltefen.mama.order.card;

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
  public ModifyCommentActivity_ViewBinding(ModifyCommentActivity target, View source) {
    this.target = target;

    // Each result is assigned to the activity field named in the label, using the given id and
    // expected view class.
    target.mIvStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'mIvStoreLogo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCommentActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so no presenter callback may touch
    // them.
    target.mIvStoreLogo = null;
    target.mTvName = null;
    target.mRatingBar = null;
    target.mEdtContent = null;
    target.mRecyclerView = null;
  }
}
