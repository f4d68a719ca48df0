/*
 * Connects the fourteen view fields of the vaccine-record holder to views found by id in its row,
 * and clears them in unbind. ButterKnife.bind in the holder's constructor looks this class up and
 * calls its constructor on the UI thread. Each lookup is required, so a row missing any of the ids
 * throws IllegalStateException. unbind drops the holder reference first and then nulls every
 * field.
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
import com.teltefen.mama.baby.widget.BabyExpandableTextView;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;

public class BabySearchAlbumAdapter$BabyVaccineHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays non-null until the first unbind, which is how a repeated unbind
   * is detected.
   */
  private BabySearchAlbumAdapter.BabyVaccineHolder target;

  @UiThread
  public BabySearchAlbumAdapter$BabyVaccineHolder_ViewBinding(BabySearchAlbumAdapter.BabyVaccineHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the exception raised when the id is missing or the
    // view has another class, so a layout edit points straight at the affected field.
    target.mBtnExpandable = Utils.findRequiredViewAsType(source, R.id.btn_expandable, "field 'mBtnExpandable'", BabyExpandableTextView.class);
    target.mLinearTimeLine = Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field 'mLinearTimeLine'", BabyTimeLineLinearLayout.class);
    target.mBtnExpand = Utils.findRequiredViewAsType(source, R.id.btn_expand, "field 'mBtnExpand'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySearchAlbumAdapter.BabyVaccineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind throw instead of running
    // again over an emptied holder.
    this.target = null;

    // After these assignments the holder's fields read null until it is bound again.
    target.mBtnExpandable = null;
    target.mLinearTimeLine = null;
    target.mBtnExpand = null;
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
  }
}
