/*
 * Assigns the unfinished row holder's single action text view, which uses the same tv_action id as
 * the finished row, and nulls it on unbind. A missing or wrongly typed view throws on lookup.
 */
package com.teltefen.mama.baby.features.baby.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyFirstTimeAdapter$UnFinishViewHolder_ViewBinding implements Unbinder {
  private BabyFirstTimeAdapter.UnFinishViewHolder target;

  @UiThread
  public BabyFirstTimeAdapter$UnFinishViewHolder_ViewBinding(
      BabyFirstTimeAdapter.UnFinishViewHolder target, View source) {
    this.target = target;

    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyFirstTimeAdapter.UnFinishViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAction = null;
  }
}
