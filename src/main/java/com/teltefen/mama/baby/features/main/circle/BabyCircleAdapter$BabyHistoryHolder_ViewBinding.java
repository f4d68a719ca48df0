/*
 * Binds the four views of a history row holder (title, nine-grid image, count and timeline) to its
 * fields, and nulls them again when unbind is called. The constructor assigns the fields, and
 * unbind may follow only once.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;
import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;

public class BabyCircleAdapter$BabyHistoryHolder_ViewBinding implements Unbinder {
  private BabyCircleAdapter.BabyHistoryHolder historyHolder;

  @UiThread
  public BabyCircleAdapter$BabyHistoryHolder_ViewBinding(BabyCircleAdapter.BabyHistoryHolder historyHolder,
      View source) {
    this.historyHolder = historyHolder;

    // Throws if the id is missing under source or the view is not a TextView. The quoted text
    // names the field in that error.
    historyHolder.mTextTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    historyHolder.mImgNine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_nine, "field 'mImgNine'", BabyNineGridImageView.class);
    historyHolder.mTextCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    historyHolder.mLinearTimeLine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field 'mLinearTimeLine'", BabyTimeLineLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyCircleAdapter.BabyHistoryHolder target = this.historyHolder;
    // Detects a repeated unbind: the reference was nulled by the first call, so this one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.historyHolder = null;

    // All four fields set in the constructor are nulled here, keeping the two lists in step.
    target.mTextTitle = null;
    target.mImgNine = null;
    target.mTextCount = null;
    target.mLinearTimeLine = null;
  }
}
