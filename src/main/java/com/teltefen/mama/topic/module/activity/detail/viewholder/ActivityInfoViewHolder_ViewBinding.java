/*
 * Wires each view field of ActivityInfoViewHolder to its view in the item layout by resource id,
 * and unbind sets all ten fields back to null. A required view that is missing makes the lookup
 * fail, naming the field from the given string.
 */
package com.teltefen.mama.topic.module.activity.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class ActivityInfoViewHolder_ViewBinding implements Unbinder {
  private ActivityInfoViewHolder target;

  @UiThread
  public ActivityInfoViewHolder_ViewBinding(ActivityInfoViewHolder target, View source) {
    this.target = target;

    // Every TextView field uses the typed lookup, which also checks the found view's class.
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", TextView.class);
    target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mTvActivityTime'", TextView.class);
    target.mTvPvNum = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'mTvPvNum'", TextView.class);
    target.mTvActivityDuration = Utils.findRequiredViewAsType(source, R.id.tv_activity_duration, "field 'mTvActivityDuration'", TextView.class);
    target.mTvActivityLocation = Utils.findRequiredViewAsType(source, R.id.tv_activity_location, "field 'mTvActivityLocation'", TextView.class);
    target.mTvActivityRegisterNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_registernum, "field 'mTvActivityRegisterNum'", TextView.class);
    target.mTvActivityCharge = Utils.findRequiredViewAsType(source, R.id.tv_activity_charge, "field 'mTvActivityCharge'", TextView.class);
    target.mTvJoinAction = Utils.findRequiredViewAsType(source, R.id.tv_join_action, "field 'mTvJoinAction'", TextView.class);
    target.mTvJoinLimit = Utils.findRequiredViewAsType(source, R.id.tv_join_limit, "field 'mTvJoinLimit'", TextView.class);
    // mViewJoinAction is a plain View, so only its presence is checked.
    target.mViewJoinAction = Utils.findRequiredView(source, R.id.view_join_action, "field 'mViewJoinAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared before the fields are reset, which makes a repeated unbind
    // throw IllegalStateException instead of silently doing nothing.
    ActivityInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActivityName = null;
    target.mTvActivityTime = null;
    target.mTvPvNum = null;
    target.mTvActivityDuration = null;
    target.mTvActivityLocation = null;
    target.mTvActivityRegisterNum = null;
    target.mTvActivityCharge = null;
    target.mTvJoinAction = null;
    target.mTvJoinLimit = null;
    target.mViewJoinAction = null;
  }
}
