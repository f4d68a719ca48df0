/*
 * Looks up the image and title views of a store-report item by id, stores them in the holder's
 * fields, and clears both fields on unbind. Each lookup throws if the view is missing or of
 * another type.
 */
package com.teltefen.mama.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.home.R;

public class StoreReportItemAdapter$StoreReportItemViewHolder_ViewBinding implements Unbinder {
  private StoreReportItemAdapter.StoreReportItemViewHolder target;

  @UiThread
  public StoreReportItemAdapter$StoreReportItemViewHolder_ViewBinding(StoreReportItemAdapter.StoreReportItemViewHolder target,
      View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreReportItemAdapter.StoreReportItemViewHolder target = this.target;
    // unbind works once; calling it again throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvTitle = null;
  }
}
