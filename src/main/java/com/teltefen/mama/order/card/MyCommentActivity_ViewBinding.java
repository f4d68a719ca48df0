/*
 * Assigns every @BindView field of MyCommentActivity from the inflated layout, and clears them
 * again on unbind. ButterKnife.bind(this) creates it in onCreate, after setContentView, so all ids
 * can be found, and onDestroy calls unbind. If a listed id is missing from the layout, the
 * constructor fails with the field name in the message.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private MyCommentActivity target;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source and casts the result to the given class; a view of
    // another type also fails with the field name in the message.
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'mTvUserTime'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mBtnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'mBtnModify'", Button.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_comment_image1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_comment_image2, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_comment_image3, "field 'mIv3'", ImageView.class);
    // mLayoutReply is declared as a plain View, so no cast is needed and findRequiredView is used.
    target.mLayoutReply = Utils.findRequiredView(source, R.id.layout_reply, "field 'mLayoutReply'");
    target.mIvBuyer = Utils.findRequiredViewAsType(source, R.id.iv_buyer, "field 'mIvBuyer'", ImageView.class);
    target.mTvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'mTvBuyerName'", TextView.class);
    target.mTvBuyerTime = Utils.findRequiredViewAsType(source, R.id.tv_buyer_time, "field 'mTvBuyerTime'", TextView.class);
    target.mTvBuyerContent = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvBuyerContent'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call, before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree once it is destroyed.
    target.mIvUser = null;
    target.mTvUserName = null;
    target.mTvUserTime = null;
    target.mRatingBar = null;
    target.mBtnModify = null;
    target.mTvFrom = null;
    target.mTvContent = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mLayoutReply = null;
    target.mIvBuyer = null;
    target.mTvBuyerName = null;
    target.mTvBuyerTime = null;
    target.mTvBuyerContent = null;
    target.mTvLike = null;
  }
}
