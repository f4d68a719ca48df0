/*
 * Binds a grid cell's icon, name text and item container fields to views found by id under the
 * cell's root view, and sets them back to null on unbind.
 */
package com.teltefen.mama.baby.features.baby.first.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyAddFirstTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyAddFirstTimeAdapter.ViewHolder target;

  @UiThread
  public BabyAddFirstTimeAdapter$ViewHolder_ViewBinding(BabyAddFirstTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLinearItem = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'mLinearItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyAddFirstTimeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's view fields are null from here on.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mLinearItem = null;
  }
}
