/*
 * Connects an InvalidViewHolder to the views in its row. The constructor assigns each of the
 * holder's seven view fields from the row view, keyed by resource id, and unbind sets them back to
 * null. The constructor runs when the holder's own constructor calls ButterKnife.bind. unbind may
 * run only once.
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

public class ListAdapter$InvalidViewHolder_ViewBinding implements Unbinder {
  private ListAdapter.InvalidViewHolder target;

  @UiThread
  public ListAdapter$InvalidViewHolder_ViewBinding(ListAdapter.InvalidViewHolder target, View source) {
    this.target = target;

    // Each call gets the row view, an id from R, a field label and the expected view class. Its
    // result goes straight into the holder field of the same name.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_card_code, "field 'mTvCode'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'mTvValidity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAdapter.InvalidViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every view field of the holder is null, so bind must not run on it again.
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvStoreName = null;
    target.mTvCount = null;
    target.mTvCode = null;
    target.mBtnDelete = null;
    target.mTvValidity = null;
  }
}
