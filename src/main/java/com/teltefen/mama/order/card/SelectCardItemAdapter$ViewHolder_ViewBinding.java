/*
 * Wires the five views of a card item holder to their ids in the item layout and clears them
 * again. The constructor looks up each id under source and casts the view to its field's type,
 * failing if the layout lacks it. unbind() nulls the same fields.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class SelectCardItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCardItemAdapter.ViewHolder holder;

  @UiThread
  public SelectCardItemAdapter$ViewHolder_ViewBinding(SelectCardItemAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mTvRating = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvRating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCardItemAdapter.ViewHolder target = this.holder;
    // A second unbind() finds holder already null and throws, so each binding can be cleared only
    // once. Nulling holder before the fields is what makes a repeat call detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.mIvImage = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mRatingBar = null;
    target.mTvRating = null;
  }
}
