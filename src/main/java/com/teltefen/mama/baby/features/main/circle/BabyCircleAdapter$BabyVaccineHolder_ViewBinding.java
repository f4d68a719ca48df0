/*
 * Binds the fifteen views of a vaccine row holder to its fields: an expandable text with its
 * expand button, the timeline, and the love, comment, share and more controls. The constructor
 * looks up each view by resource id under the row's root and assigns it directly, so the holder
 * can use its fields right after this object is built. unbind nulls this object's holder reference
 * first and then every field, so it can succeed only once.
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

public class BabyCircleAdapter$BabyVaccineHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind relies on that null to reject a second call.
   */
  private BabyCircleAdapter.BabyVaccineHolder vaccineHolder;

  /**
   * Runs on the UI thread. Any id below that is absent from source's layout makes construction
   * throw.
   */
  @UiThread
  public BabyCircleAdapter$BabyVaccineHolder_ViewBinding(BabyCircleAdapter.BabyVaccineHolder vaccineHolder,
      View source) {
    this.vaccineHolder = vaccineHolder;

    // Fails with an exception naming the field if the id is missing or the view is not a
    // BabyExpandableTextView.
    vaccineHolder.mBtnExpandable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_expandable, "field 'mBtnExpandable'", BabyExpandableTextView.class);
    vaccineHolder.mLinearTimeLine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field 'mLinearTimeLine'", BabyTimeLineLinearLayout.class);
    vaccineHolder.mBtnExpand = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_expand, "field 'mBtnExpand'", TextView.class);
    vaccineHolder.mTextInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", TextView.class);
    vaccineHolder.mLinearLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_love, "field 'mLinearLove'", LinearLayout.class);
    vaccineHolder.mIvLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mIvLove'", ImageView.class);
    vaccineHolder.mBtnLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_love, "field 'mBtnLove'", TextView.class);
    vaccineHolder.mBtnComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", TextView.class);
    vaccineHolder.mBtnShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    vaccineHolder.mTextLoveInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_love_info, "field 'mTextLoveInfo'", TextView.class);
    // Bound as a plain View, so only the divider's presence is checked, not its type.
    vaccineHolder.mViewDividerComment = butterknife.internal.Utils.findRequiredView(source, R.id.view_divider_comment, "field 'mViewDividerComment'");
    vaccineHolder.mTextComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", BabyMultiTextLayout.class);
    vaccineHolder.mBtnCommentMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field 'mBtnCommentMore'", TextView.class);
    vaccineHolder.mBtnMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
    vaccineHolder.mLinearBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'mLinearBtn'", LinearLayout.class);
  }

  /**
   * Overriding subclasses must call super so the holder's fields are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    BabyCircleAdapter.BabyVaccineHolder target = this.vaccineHolder;
    // Stops a second call here, since the first one already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.vaccineHolder = null;

    // Clears exactly the fifteen fields assigned in the constructor.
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
    target.mLinearBtn = null;
  }
}
