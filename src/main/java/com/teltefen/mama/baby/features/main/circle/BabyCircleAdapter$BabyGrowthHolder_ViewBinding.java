/*
 * Binds the eighteen views of a growth-record row holder, the height, weight and head-size texts
 * plus the shared love, comment, share and timeline controls, to the holder's fields. The
 * constructor finds each view by id under the row's root and assigns it at once. unbind clears
 * this object's reference before nulling each field, so calling it twice throws. The constructor
 * and unbind must list the same fields so nothing stays set.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;

public class BabyCircleAdapter$BabyGrowthHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind. A null value marks the binding as already
   * released.
   */
  private BabyCircleAdapter.BabyGrowthHolder growthHolder;

  /**
   * UI-thread only. source must contain every id below, otherwise construction stops at the first
   * missing one.
   */
  @UiThread
  public BabyCircleAdapter$BabyGrowthHolder_ViewBinding(BabyCircleAdapter.BabyGrowthHolder growthHolder,
      View source) {
    this.growthHolder = growthHolder;

    // Throws if the id is not found under source or the view is not a TextView. The quoted string
    // identifies the field in the error.
    growthHolder.mTvHeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    growthHolder.mTvWeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    growthHolder.mTvHeadSize = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_head_size, "field 'mTvHeadSize'", TextView.class);
    growthHolder.mTvDes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // mLinearHeadSize is bound separately from mTvHeadSize, so the holder can treat the head-size
    // block as a whole.
    growthHolder.mLinearHeadSize = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_head_size, "field 'mLinearHeadSize'", LinearLayout.class);
    growthHolder.mLinearTimeLine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field 'mLinearTimeLine'", BabyTimeLineLinearLayout.class);
    growthHolder.mTextInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", TextView.class);
    growthHolder.mLinearLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_love, "field 'mLinearLove'", LinearLayout.class);
    growthHolder.mIvLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mIvLove'", ImageView.class);
    growthHolder.mBtnLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_love, "field 'mBtnLove'", TextView.class);
    growthHolder.mBtnComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", TextView.class);
    growthHolder.mBtnShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    growthHolder.mTextLoveInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_love_info, "field 'mTextLoveInfo'", TextView.class);
    // The only lookup here without a type check, because the field is declared as a plain View.
    growthHolder.mViewDividerComment = butterknife.internal.Utils.findRequiredView(source, R.id.view_divider_comment, "field 'mViewDividerComment'");
    growthHolder.mTextComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", BabyMultiTextLayout.class);
    growthHolder.mBtnCommentMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field 'mBtnCommentMore'", TextView.class);
    growthHolder.mBtnMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
    growthHolder.mLinearBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'mLinearBtn'", LinearLayout.class);
  }

  /**
   * Overrides must call super so the holder's view references are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    BabyCircleAdapter.BabyGrowthHolder target = this.growthHolder;
    // A second unbind reaches this with null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.growthHolder = null;

    // Nulls the fields in the same order they were assigned, dropping the holder's hold on each
    // view.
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
