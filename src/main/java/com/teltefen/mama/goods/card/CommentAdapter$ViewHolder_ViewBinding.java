/*
 * Wires the named child views of one comment row into the fields of a CommentAdapter.ViewHolder
 * and clears them again on unbind. The constructor needs the inflated row: each lookup fails with
 * an error naming the field if its id is missing or the view has another type. unbind works once;
 * a second call throws, because the holder reference is dropped on the first call.
 */
package com.teltefen.mama.goods.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as cleared.
   */
  private CommentAdapter.ViewHolder holder;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // The quoted field name appears only in the error raised when this id is missing from the row
    // or is not an ImageView.
    holder.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    holder.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    holder.mTvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'mTvUserTime'", TextView.class);
    holder.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    holder.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    holder.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_comment_image1, "field 'mIv1'", ImageView.class);
    holder.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_comment_image2, "field 'mIv2'", ImageView.class);
    holder.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_comment_image3, "field 'mIv3'", ImageView.class);
    // The reply block is a plain View field, so the lookup has no type check, only the presence
    // check.
    holder.mLayoutReply = Utils.findRequiredView(source, R.id.layout_reply, "field 'mLayoutReply'");
    holder.mIvBuyer = Utils.findRequiredViewAsType(source, R.id.iv_buyer, "field 'mIvBuyer'", ImageView.class);
    holder.mTvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'mTvBuyerName'", TextView.class);
    holder.mTvBuyerTime = Utils.findRequiredViewAsType(source, R.id.tv_buyer_time, "field 'mTvBuyerTime'", TextView.class);
    holder.mTvBuyerContent = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvBuyerContent'", TextView.class);
    holder.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before clearing the fields means a repeated unbind stops at the check
    // above.
    this.holder = null;

    // Dropping every view reference lets the row's views be freed even while the holder object
    // itself stays alive.
    holder.mIvUser = null;
    holder.mTvUserName = null;
    holder.mTvUserTime = null;
    holder.mTvFrom = null;
    holder.mTvContent = null;
    holder.mIv1 = null;
    holder.mIv2 = null;
    holder.mIv3 = null;
    holder.mLayoutReply = null;
    holder.mIvBuyer = null;
    holder.mTvBuyerName = null;
    holder.mTvBuyerTime = null;
    holder.mTvBuyerContent = null;
    holder.mTvLike = null;
  }
}
