/*
 * Connects the activity's ten view fields to views in the inflated layout and later releases them.
 * The constructor looks up each id in source and stores the result in the matching field of
 * target. Per ButterKnife's Utils, this fails when a required view is missing or has the wrong
 * type. The binding holds the activity only until unbind(). unbind() drops that reference first
 * and then nulls every view field, so later use of those fields in the activity sees null. Because
 * the reference is gone after the first call, a second unbind() throws IllegalStateException
 * rather than clearing the fields again.
 */
package com.teltefen.mama.baby.features.baby.publish.choose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyPublishChooseActivity_ViewBinding implements Unbinder {
  private BabyPublishChooseActivity target;

  @UiThread
  public BabyPublishChooseActivity_ViewBinding(BabyPublishChooseActivity target, View source) {
    // The reference is kept only so unbind() can reach the same activity later.
    this.target = target;

    // The quoted field description is used only to build the error text when a lookup fails.
    target.mLinearPublishPic = Utils.findRequiredViewAsType(source, R.id.linear_publish_pic, "field 'mLinearPublishPic'", LinearLayout.class);
    target.mLinearPublishVideo = Utils.findRequiredViewAsType(source, R.id.linear_publish_video, "field 'mLinearPublishVideo'", LinearLayout.class);
    target.mLinearPublishDiary = Utils.findRequiredViewAsType(source, R.id.linear_publish_diary, "field 'mLinearPublishDiary'", LinearLayout.class);
    target.mLinearPublishGrowIndex = Utils.findRequiredViewAsType(source, R.id.linear_publish_grow_index, "field 'mLinearPublishGrowIndex'", LinearLayout.class);
    target.mLinearPublishFirstTime = Utils.findRequiredViewAsType(source, R.id.linear_publish_first_time, "field 'mLinearPublishFirstTime'", LinearLayout.class);
    target.mLinearPublishVaccinate = Utils.findRequiredViewAsType(source, R.id.linear_publish_vaccinate, "field 'mLinearPublishVaccinate'", LinearLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mLinearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'mLinearContent'", LinearLayout.class);
    target.mLinearRoot = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'mLinearRoot'", LinearLayout.class);
    target.mLinearOnlySelf = Utils.findRequiredViewAsType(source, R.id.linear_only_self, "field 'mLinearOnlySelf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyPublishChooseActivity target = this.target;
    // A null target means unbind() has already run once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call hits the check above even if
    // clearing the fields were interrupted.
    this.target = null;

    target.mLinearPublishPic = null;
    target.mLinearPublishVideo = null;
    target.mLinearPublishDiary = null;
    target.mLinearPublishGrowIndex = null;
    target.mLinearPublishFirstTime = null;
    target.mLinearPublishVaccinate = null;
    target.mIvClose = null;
    target.mLinearContent = null;
    target.mLinearRoot = null;
    target.mLinearOnlySelf = null;
  }
}
