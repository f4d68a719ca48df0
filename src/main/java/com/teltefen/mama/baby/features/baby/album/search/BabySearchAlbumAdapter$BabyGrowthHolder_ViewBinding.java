/*
 * Connects the eighteen view fields of the growth-record holder to views found by id in its row,
 * and clears them in unbind. ButterKnife.bind in the holder's constructor looks this class up and
 * calls its constructor. That constructor must run on the UI thread with a row that has every id,
 * since each lookup is required and a missing one throws IllegalStateException. unbind drops the
 * holder reference first and then nulls every field, leaving the holder without views.
 */
package com.teltefen.mama.baby.features.baby.album.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;

public class BabySearchAlbumAdapter$BabyGrowthHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; non-null from construction until the first unbind, which is how a
   * repeated unbind is detected.
   */
  private BabySearchAlbumAdapter.BabyGrowthHolder target;

  @UiThread
  public BabySearchAlbumAdapter$BabyGrowthHolder_ViewBinding(BabySearchAlbumAdapter.BabyGrowthHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the exception raised when the id is missing or the
    // view has another class, so a layout edit that drops or retypes a view points straight at the
    // field.
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvHeadSize = Utils.findRequiredViewAsType(source, R.id.tv_head_size, "field 'mTvHeadSize'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mLinearHeadSize = Utils.findRequiredViewAsType(source, R.id.linear_head_size, "field 'mLinearHeadSize'", LinearLayout.class);
    target.mLinearTimeLine = Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field 'mLinearTimeLine'", BabyTimeLineLinearLayout.class);
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", TextView.class);
    target.mLinearLove = Utils.findRequiredViewAsType(source, R.id.linear_love, "field 'mLinearLove'", LinearLayout.class);
    target.mIvLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mIvLove'", ImageView.class);
    target.mBtnLove = Utils.findRequiredViewAsType(source, R.id.btn_love, "field 'mBtnLove'", TextView.class);
    target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", TextView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    target.mTextLoveInfo = Utils.findRequiredViewAsType(source, R.id.text_love_info, "field 'mTextLoveInfo'", TextView.class);
    // The divider is fetched with findRequiredView and no class check, because the field accepts
    // any View.
    target.mViewDividerComment = Utils.findRequiredView(source, R.id.view_divider_comment, "field 'mViewDividerComment'");
    target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", BabyMultiTextLayout.class);
    target.mBtnCommentMore = Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field 'mBtnCommentMore'", TextView.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
    target.mLinearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'mLinearBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySearchAlbumAdapter.BabyGrowthHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind throw instead of running
    // again over an already emptied holder.
    this.target = null;

    // After these assignments the holder's fields read null until the holder is bound again.
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvHeadSize = null;
    target.mTvDes = null;
    target.mLinearHeadSize = null;
    target.mLinearTimeLine = null;
    target.mTextInfo = null;
    target.mLinearLove = null;
    target.mIvLove = null;
    target.mBtnLove = null;
    target.mBtnComment = null;
    target.mBtnShare = null;
    target.mTextLoveInfo = null;
    target.mViewDividerComment = null;
    target.mTextComment = null;
    target.mBtnCommentMore = null;
    target.mBtnMore = null;
    target.mLinearBtn = null;
  }
}
