/*
 * Fills the ten view fields of a PublishListAdapter row holder from the row's inflated layout, and
 * clears them again in unbind. The ViewHolder constructor depends on this having run, because it
 * sets click listeners on mBtnRetry and mBtnDelete straight after binding.
 */
package com.teltefen.mama.baby.features.baby.publish.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;

public class PublishListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublishListAdapter.ViewHolder target;

  @UiThread
  public PublishListAdapter$ViewHolder_ViewBinding(PublishListAdapter.ViewHolder target,
      View view) {
    this.target = target;

    // Every field is required. An id missing from baby_item_publish_list_item, or a view of
    // another type, makes the lookup throw, so a layout change that drops or retypes one of these
    // views fails when a holder is created.
    target.mLinearTimeLine = Utils.findRequiredViewAsType(view, R.id.linear_time_line, "field 'mLinearTimeLine'", BabyTimeLineLinearLayout.class);
    target.mLayoutFirst = Utils.findRequiredViewAsType(view, R.id.linear_first_time, "field 'mLayoutFirst'", LinearLayout.class);
    target.mIvFirst = Utils.findRequiredViewAsType(view, R.id.iv_first_time, "field 'mIvFirst'", ImageView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(view, R.id.tv_first_time, "field 'mTvFirst'", TextView.class);
    target.mIvPreview = Utils.findRequiredViewAsType(view, R.id.iv_preview, "field 'mIvPreview'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mBtnRetry = Utils.findRequiredViewAsType(view, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: a second call finds target null and throws IllegalStateException. It
    // only nulls the fields, so the click listeners the holder set on its buttons stay attached.
    PublishListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearTimeLine = null;
    target.mLayoutFirst = null;
    target.mIvFirst = null;
    target.mTvFirst = null;
    target.mIvPreview = null;
    target.mTvContent = null;
    target.mProgressBar = null;
    target.mTvStatus = null;
    target.mBtnRetry = null;
    target.mBtnDelete = null;
  }
}
