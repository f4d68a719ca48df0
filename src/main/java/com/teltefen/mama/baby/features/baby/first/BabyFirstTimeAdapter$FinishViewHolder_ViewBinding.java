/*
 * Assigns the finished row holder's action and time text views from its item view and nulls both
 * in unbind. A lookup throws when its id is absent or its view is not a TextView.
 */
package com.teltefen.mama.baby.features.baby.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyFirstTimeAdapter$FinishViewHolder_ViewBinding implements Unbinder {
  private BabyFirstTimeAdapter.FinishViewHolder target;

  @UiThread
  public BabyFirstTimeAdapter$FinishViewHolder_ViewBinding(BabyFirstTimeAdapter.FinishViewHolder target,
      View source) {
    this.target = target;

    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyFirstTimeAdapter.FinishViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.mTvAction = null;
    target.mTvTime = null;
  }
}
