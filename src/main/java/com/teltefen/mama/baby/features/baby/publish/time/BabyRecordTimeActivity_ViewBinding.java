/*
 * Looks up the twelve option views by id in the source view and stores them in
 * BabyRecordTimeActivity's fields, so the activity can use them right after binding. Each lookup
 * is required, and its description string names the field that is absent or of the wrong type.
 * unbind reverses the binding by dropping the reference to the activity and nulling every view
 * field, so the views can be released after onDestroy. That reference also acts as a guard: a
 * second unbind finds it null and throws.
 */
package com.teltefen.mama.baby.features.baby.publish.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyRecordTimeActivity_ViewBinding
  implements Unbinder
{
  private BabyRecordTimeActivity activity;
  
  @UiThread
  public BabyRecordTimeActivity_ViewBinding(BabyRecordTimeActivity target, View source)
  {
    // Kept only so unbind knows which activity's fields to clear.
    this.activity = target;
    target.mTvShootTime = Utils.findRequiredViewAsType(source, R.id.tv_shoot_time, "field 'mTvShootTime'", TextView.class);
    target.mRadioBtnShootTime = Utils.findRequiredViewAsType(source, R.id.radio_btn_shoot_time, "field 'mRadioBtnShootTime'", AppCompatRadioButton.class);
    target.mRelativeShootTime = Utils.findRequiredViewAsType(source, R.id.relative_shoot_time, "field 'mRelativeShootTime'", RelativeLayout.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mRadioBtnCurrentTime = Utils.findRequiredViewAsType(source, R.id.radio_btn_current_time, "field 'mRadioBtnCurrentTime'", AppCompatRadioButton.class);
    target.mRelativeCurrentTime = Utils.findRequiredViewAsType(source, R.id.relative_current_time, "field 'mRelativeCurrentTime'", RelativeLayout.class);
    target.mTvCustomTime = Utils.findRequiredViewAsType(source, R.id.tv_custom_time, "field 'mTvCustomTime'", TextView.class);
    target.mRelativeCustomTime = Utils.findRequiredViewAsType(source, R.id.relative_custom_time, "field 'mRelativeCustomTime'", RelativeLayout.class);
    target.mRadioBtnCustomTime = Utils.findRequiredViewAsType(source, R.id.radio_btn_custom_time, "field 'mRadioBtnCustomTime'", AppCompatRadioButton.class);
    target.mRelativeCreateTime = Utils.findRequiredViewAsType(source, R.id.relative_create_time, "field 'mRelativeCreateTime'", RelativeLayout.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mRadioBtnCreateTime = Utils.findRequiredViewAsType(source, R.id.radio_btn_create_time, "field 'mRadioBtnCreateTime'", AppCompatRadioButton.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    BabyRecordTimeActivity target = this.activity;
    // Null here means unbind has already run once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call fails the check above.
    this.activity = null;
    target.mTvShootTime = null;
    target.mRadioBtnShootTime = null;
    target.mRelativeShootTime = null;
    target.mTvCurrentTime = null;
    target.mRadioBtnCurrentTime = null;
    target.mRelativeCurrentTime = null;
    target.mTvCustomTime = null;
    target.mRelativeCustomTime = null;
    target.mRadioBtnCustomTime = null;
    target.mRelativeCreateTime = null;
    target.mTvCreateTime = null;
    target.mRadioBtnCreateTime = null;
  }
}
