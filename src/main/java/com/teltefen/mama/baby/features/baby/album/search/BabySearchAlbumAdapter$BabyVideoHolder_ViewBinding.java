/*
 * Connects the nineteen view fields of the video-post holder to views found by id in its row, and
 * clears them in unbind. ButterKnife.bind in the holder's constructor looks this class up and
 * calls its constructor on the UI thread. Each lookup is required, so a row missing any of the
 * ids, or holding a view of another class, throws IllegalStateException. The holder's media
 * controller is not a view in the row and is not touched here. unbind drops the holder reference
 * first and then nulls every field.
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

import com.leo.player.media.videoview.IjkVideoView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.BabyExpandableTextView;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;

public class BabySearchAlbumAdapter$BabyVideoHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays non-null until the first unbind, which is how a repeated unbind
   * is detected.
   */
  private BabySearchAlbumAdapter.BabyVideoHolder target;

  @UiThread
  public BabySearchAlbumAdapter$BabyVideoHolder_ViewBinding(BabySearchAlbumAdapter.BabyVideoHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the exception raised when the id is missing or the
    // view has another class, so a layout edit points straight at the affected field.
    target.mBtnExpand = Utils.findRequiredViewAsType(source, R.id.btn_expand, "field 'mBtnExpand'", TextView.class);
    target.mBtnExpandable = Utils.findRequiredViewAsType(source, R.id.btn_expandable, "field 'mBtnExpandable'", BabyExpandableTextView.class);
    // The player view must be an IjkVideoView, the class the holder's field is declared with, or
    // this lookup throws.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", TextView.class);
    target.mLinearLove = Utils.findRequiredViewAsType(source, R.id.linear_love, "field 'mLinearLove'", LinearLayout.class);
    target.mIvLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mIvLove'", ImageView.class);
    target.mBtnLove = Utils.findRequiredViewAsType(source, R.id.btn_love, "field 'mBtnLove'", TextView.class);
    target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", TextView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
    target.mLinearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'mLinearBtn'", LinearLayout.class);
    target.mTextLoveInfo = Utils.findRequiredViewAsType(source, R.id.text_love_info, "field 'mTextLoveInfo'", TextView.class);
    // The divider is fetched with findRequiredView and no class check, because the field accepts
    // any View.
    target.mViewDividerComment = Utils.findRequiredView(source, R.id.view_divider_comment, "field 'mViewDividerComment'");
    target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", BabyMultiTextLayout.class);
    target.mBtnCommentMore = Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field 'mBtnCommentMore'", TextView.class);
    target.mLinearTimeLine = Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field 'mLinearTimeLine'", BabyTimeLineLinearLayout.class);
    target.mLinearFirstTime = Utils.findRequiredViewAsType(source, R.id.linear_first_time, "field 'mLinearFirstTime'", LinearLayout.class);
    target.mIvFirstTime = Utils.findRequiredViewAsType(source, R.id.iv_first_time, "field 'mIvFirstTime'", ImageView.class);
    target.mTvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'mTvFirstTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySearchAlbumAdapter.BabyVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind throw instead of running
    // again over an emptied holder.
    this.target = null;

    // After these assignments the holder's bound fields read null. mediaController keeps whatever
    // it held, since it is not bound here.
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
