/*
 * Binds the twenty views of BabyBornInfoActivity's layout to the activity's fields, and clears
 * them again in unbind. The constructor looks up each view by id in the given root view and writes
 * it into the activity's package-visible field, so the layout must already be inflated when this
 * runs. unbind nulls the same fields and can succeed only once per binding.
 */
package com.teltefen.mama.baby.features.baby.info.born;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class BabyBornInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; that null is how a second unbind call is
   * detected.
   */
  private BabyBornInfoActivity target;

  @UiThread
  public BabyBornInfoActivity_ViewBinding(BabyBornInfoActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mIvHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'mIvHeaderBg'", ImageView.class);
    target.mIvBabyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_baby_avatar, "field 'mIvBabyAvatar'", ImageView.class);
    target.mIvBabyCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvBabyCamera'", ImageView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mRelativeLevel = Utils.findRequiredViewAsType(source, R.id.relative_level, "field 'mRelativeLevel'", RelativeLayout.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mLinearPetName = Utils.findRequiredViewAsType(source, R.id.linear_pet_name, "field 'mLinearPetName'", LinearLayout.class);
    target.mTvPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'mTvPetName'", TextView.class);
    target.mLinearGender = Utils.findRequiredViewAsType(source, R.id.linear_gender, "field 'mLinearGender'", LinearLayout.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mLinearBirthDay = Utils.findRequiredViewAsType(source, R.id.linear_birth_day, "field 'mLinearBirthDay'", LinearLayout.class);
    target.mTvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'mTvBirthDay'", TextView.class);
    target.mTvZodiac = Utils.findRequiredViewAsType(source, R.id.tv_zodiac, "field 'mTvZodiac'", TextView.class);
    target.mTvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'mTvConstellation'", TextView.class);
    target.mLinearBirthTime = Utils.findRequiredViewAsType(source, R.id.linear_birth_time, "field 'mLinearBirthTime'", LinearLayout.class);
    target.mTvBirthTime = Utils.findRequiredViewAsType(source, R.id.tv_birth_time, "field 'mTvBirthTime'", TextView.class);
    // Fetched without a cast, so any view class at this id is accepted.
    target.mViewDividerBirthTime = Utils.findRequiredView(source, R.id.view_divider_birth_time, "field 'mViewDividerBirthTime'");
    target.mLinearRelation = Utils.findRequiredViewAsType(source, R.id.linear_relation, "field 'mLinearRelation'", LinearLayout.class);
    target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyBornInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected once the activity is gone, so activity code
    // that can run after unbind must null-check these fields.
    target.mRefreshLayout = null;
    target.mIvHeaderBg = null;
    target.mIvBabyAvatar = null;
    target.mIvBabyCamera = null;
    target.mIvLevel = null;
    target.mRelativeLevel = null;
    target.mTvLevel = null;
    target.mLinearPetName = null;
    target.mTvPetName = null;
    target.mLinearGender = null;
    target.mTvGender = null;
    target.mLinearBirthDay = null;
    target.mTvBirthDay = null;
    target.mTvZodiac = null;
    target.mTvConstellation = null;
    target.mLinearBirthTime = null;
    target.mTvBirthTime = null;
    target.mViewDividerBirthTime = null;
    target.mLinearRelation = null;
    target.mTvRelation = null;
  }
}
