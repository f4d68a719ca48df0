/*
 * Binds the nineteen views of a video row holder to its fields, including an IjkVideoView, an
 * expandable text, the love/comment/share controls, the comment list, the timeline and a
 * first-time block. The constructor looks up each view by id under the row's root and assigns it
 * at once. unbind clears its holder reference and then each field. The holder reference is checked
 * first, so a second unbind throws. The constructor and unbind must name the same fields, or a
 * view stays referenced after unbind.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.leo.player.media.videoview.IjkVideoView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.BabyExpandableTextView;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;

public class BabyCircleAdapter$BabyVideoHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between construction and unbind. null afterwards, which marks the binding as
   * released.
   */
  private BabyCircleAdapter.BabyVideoHolder videoHolder;

  /**
   * UI-thread only. Every id below must be present in source's layout, or construction fails at
   * the first missing one.
   */
  @UiThread
  public BabyCircleAdapter$BabyVideoHolder_ViewBinding(BabyCircleAdapter.BabyVideoHolder videoHolder,
      View source) {
    this.videoHolder = videoHolder;

    // Throws if source has no view with this id or it is not a TextView. The quoted string names
    // the field in that exception.
    videoHolder.mBtnExpand = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_expand, "field 'mBtnExpand'", TextView.class);
    videoHolder.mBtnExpandable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_expandable, "field 'mBtnExpandable'", BabyExpandableTextView.class);
    // The video view is type-checked as IjkVideoView, so the layout must use that class for this
    // id.
    videoHolder.mVideoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
    videoHolder.mTextInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", TextView.class);
    videoHolder.mLinearLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_love, "field 'mLinearLove'", LinearLayout.class);
    videoHolder.mIvLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mIvLove'", ImageView.class);
    videoHolder.mBtnLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_love, "field 'mBtnLove'", TextView.class);
    videoHolder.mBtnComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", TextView.class);
    videoHolder.mBtnShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    videoHolder.mBtnMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
    videoHolder.mLinearBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'mLinearBtn'", LinearLayout.class);
    videoHolder.mTextLoveInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_love_info, "field 'mTextLoveInfo'", TextView.class);
    // Typed only as View, so only the divider's presence is checked.
    videoHolder.mViewDividerComment = butterknife.internal.Utils.findRequiredView(source, R.id.view_divider_comment, "field 'mViewDividerComment'");
    videoHolder.mTextComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", BabyMultiTextLayout.class);
    videoHolder.mBtnCommentMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field 'mBtnCommentMore'", TextView.class);
    videoHolder.mLinearTimeLine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field 'mLinearTimeLine'", BabyTimeLineLinearLayout.class);
    videoHolder.mLinearFirstTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_first_time, "field 'mLinearFirstTime'", LinearLayout.class);
    videoHolder.mIvFirstTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_first_time, "field 'mIvFirstTime'", ImageView.class);
    videoHolder.mTvFirstTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'mTvFirstTime'", TextView.class);
  }

  /**
   * Overrides must call super, or the holder keeps its references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BabyCircleAdapter.BabyVideoHolder target = this.videoHolder;
    // Null here means unbind has already run, so the call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.videoHolder = null;

    // Nulls all nineteen fields assigned in the constructor, mVideoView among them.
    target.mBtnExpand = null;
    target.mBtnExpandable = null;
    target.mVideoView = null;
    target.mTextInfo = null;
    target.mLinearLove = null;
    target.mIvLove = null;
    target.mBtnLove = null;
    target.mBtnComment = null;
    target.mBtnShare = null;
    target.mBtnMore = null;
    target.mLinearBtn = null;
    target.mTextLoveInfo = null;
    target.mViewDividerComment = null;
    target.mTextComment = null;
    target.mBtnCommentMore = null;
    target.mLinearTimeLine = null;
    target.mLinearFirstTime = null;
    target.mIvFirstTime = null;
    target.mTvFirstTime = null;
  }
}
