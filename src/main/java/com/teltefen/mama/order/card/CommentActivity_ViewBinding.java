/*
 * Looks up CommentActivity's five views by id from a root view and assigns them to its fields,
 * throwing if one is missing or of the wrong type. There are no click bindings, so unbind only
 * clears the fields.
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

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.mIvStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'mIvStoreLogo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // target is nulled below, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and any later use of these fields fails
    // with a null value.
    target.mIvStoreLogo = null;
    target.mTvName = null;
    target.mRatingBar = null;
    target.mEdtContent = null;
    target.mRecyclerView = null;
  }
}
