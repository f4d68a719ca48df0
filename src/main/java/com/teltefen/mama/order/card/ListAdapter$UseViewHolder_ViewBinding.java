/*
 * Connects a UseViewHolder to its row's views. The constructor fills the holder's eight view
 * fields, including both the use and reserve buttons, from the source view by resource id. unbind
 * nulls them again. It runs when the holder's constructor calls ButterKnife.bind, before the two
 * buttons get their click listener. unbind may run only once.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ListAdapter$UseViewHolder_ViewBinding implements Unbinder {
  private ListAdapter.UseViewHolder target;

  @UiThread
  public ListAdapter$UseViewHolder_ViewBinding(ListAdapter.UseViewHolder target, View source) {
    this.target = target;

    // Each call takes the row view, a resource id, a field label and the expected class. Its
    // result is assigned to the matching holder field.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_card_code, "field 'mTvCode'", TextView.class);
    target.mBtnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'mBtnUse'", Button.class);
    target.mBtnReserve = Utils.findRequiredViewAsType(source, R.id.btn_reserve, "field 'mBtnReserve'", Button.class);
    target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'mTvValidity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAdapter.UseViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eight view fields, including both button references, so the holder no longer
    // points at its row's views.
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvStoreName = null;
    target.mTvCount = null;
    target.mTvCode = null;
    target.mBtnUse = null;
    target.mBtnReserve = null;
    target.mTvValidity = null;
  }
}
