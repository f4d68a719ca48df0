/*
 * Binds the nineteen views of one feed-row holder, including an expandable text, a nine-grid image
 * view, the love/comment/share controls and a first-time block, to that holder's fields. The
 * constructor finds each view by resource id under the row's root view and writes it straight into
 * the holder, so the fields are usable as soon as this object exists. unbind undoes this: it drops
 * its own holder reference first and then nulls every field, so a second call fails instead of
 * running again.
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
import com.teltefen.mama.baby.widget.BabyExpandableTextView;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;
import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;

public class BabyCircleAdapter$BabyGraphicHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private BabyCircleAdapter.BabyGraphicHolder graphicHolder;

  /**
   * Must be called on the UI thread. source is the root of the row's layout, and every id looked
   * up below has to exist somewhere inside it.
   */
  @UiThread
  public BabyCircleAdapter$BabyGraphicHolder_ViewBinding(
      BabyCircleAdapter.BabyGraphicHolder graphicHolder, View source) {
    this.graphicHolder = graphicHolder;

    // Throws if no view with this id is under source or the view is not a BabyExpandableTextView.
    // The quoted field name appears in that error.
    graphicHolder.mBtnExpandable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_expandable, "field 'mBtnExpandable'", BabyExpandableTextView.class);
    graphicHolder.mLinearTimeLine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field 'mLinearTimeLine'", BabyTimeLineLinearLayout.class);
    graphicHolder.mBtnExpand = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_expand, "field 'mBtnExpand'", TextView.class);
    graphicHolder.mBabyNineGridImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_nine, "field 'mBabyNineGridImageView'", BabyNineGridImageView.class);
    graphicHolder.mTextInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", TextView.class);
    graphicHolder.mLinearLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_love, "field 'mLinearLove'", LinearLayout.class);
    graphicHolder.mIvLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mIvLove'", ImageView.class);
    graphicHolder.mBtnLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_love, "field 'mBtnLove'", TextView.class);
    graphicHolder.mBtnComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", TextView.class);
    graphicHolder.mBtnShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    graphicHolder.mTextLoveInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_love_info, "field 'mTextLoveInfo'", TextView.class);
    // Kept as a plain View, so only the divider's presence is checked, not its type.
    graphicHolder.mViewDividerComment = butterknife.internal.Utils.findRequiredView(source, R.id.view_divider_comment, "field 'mViewDividerComment'");
    graphicHolder.mTextComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", BabyMultiTextLayout.class);
    graphicHolder.mBtnCommentMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field 'mBtnCommentMore'", TextView.class);
    graphicHolder.mBtnMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
    graphicHolder.mLinearBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'mLinearBtn'", LinearLayout.class);
    graphicHolder.mLinearFirstTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_first_time, "field 'mLinearFirstTime'", LinearLayout.class);
    graphicHolder.mIvFirstTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_first_time, "field 'mIvFirstTime'", ImageView.class);
    graphicHolder.mTvFirstTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'mTvFirstTime'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, or the holder keeps its references to the row's
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BabyCircleAdapter.BabyGraphicHolder target = this.graphicHolder;
    // Fails fast on a second call rather than clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if this object outlives the holder it no longer refers to
    // it.
    this.graphicHolder = null;

    // Each field set in the constructor is nulled here. A field added to the constructor must also
    // be added to this list, or it stays set after unbind.
    target.mBtnExpandable = null;
    target.mLinearTimeLine = null;
    target.mBtnExpand = null;
    target.mBabyNineGridImageView = null;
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
    target.mLinearFirstTime = null;
    target.mIvFirstTime = null;
    target.mTvFirstTime = null;
  }
}
