/*
 * Looks up the relation TextView in a row view, assigns it to the holder's field, and clears that
 * field again on unbind.
 */
package com.teltefen.mama.baby.features.baby.add.born;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyAddBornAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyAddBornAdapter.ViewHolder target;

  @UiThread
  public BabyAddBornAdapter$ViewHolder_ViewBinding(BabyAddBornAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so a missing id or a view of another type stops binding at this
    // point.
    target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyAddBornAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRelation = null;
  }
}
