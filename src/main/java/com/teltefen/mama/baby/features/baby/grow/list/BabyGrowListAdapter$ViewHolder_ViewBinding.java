/*
 * Fills the seven view fields of one growth-list row holder from its item view, and nulls them
 * again on unbind. One binding is made for each holder, so every recycled row keeps its own
 * references until it is unbound.
 */
package com.teltefen.mama.baby.features.baby.grow.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyGrowListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyGrowListAdapter.ViewHolder target;

  @UiThread
  public BabyGrowListAdapter$ViewHolder_ViewBinding(BabyGrowListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each field is found by id and type in the row view. A missing or mismatched view throws at
    // once, and the message names the field given in the string here.
    target.mTvWriteTime = Utils.findRequiredViewAsType(source, R.id.tv_write_time, "field 'mTvWriteTime'", TextView.class);
    target.mTvBirthDuration = Utils.findRequiredViewAsType(source, R.id.tv_birth_duration, "field 'mTvBirthDuration'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvHeadSize = Utils.findRequiredViewAsType(source, R.id.tv_head_size, "field 'mTvHeadSize'", TextView.class);
    // The head-size container is bound apart from its text, so the adapter can hide that whole
    // part when no head size was recorded.
    target.mLinearHeadSize = Utils.findRequiredViewAsType(source, R.id.linear_head_size, "field 'mLinearHeadSize'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyGrowListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind fails at the check above.
    this.target = null;

    target.mTvWriteTime = null;
    target.mTvBirthDuration = null;
    target.mTvTip = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvHeadSize = null;
    target.mLinearHeadSize = null;
  }
}
