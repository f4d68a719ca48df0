/*
 * Binds the ten views of BabyPregnancyInfoActivity's layout to its fields and nulls them again in
 * unbind. The constructor requires each id to exist in the source view with the requested class,
 * and otherwise throws an exception naming the quoted field. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.teltefen.mama.baby.features.baby.info.pregnancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class BabyPregnancyInfoActivity_ViewBinding implements Unbinder {
  private BabyPregnancyInfoActivity target;

  @UiThread
  public BabyPregnancyInfoActivity_ViewBinding(BabyPregnancyInfoActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mTvPreProductionDate = Utils.findRequiredViewAsType(source, R.id.tv_pre_production_date, "field 'mTvPreProductionDate'", TextView.class);
    target.mLinearPreProduction = Utils.findRequiredViewAsType(source, R.id.linear_pre_production, "field 'mLinearPreProduction'", LinearLayout.class);
    target.mTvPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'mTvPetName'", TextView.class);
    target.mLinearPetName = Utils.findRequiredViewAsType(source, R.id.linear_pet_name, "field 'mLinearPetName'", LinearLayout.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mLinearGender = Utils.findRequiredViewAsType(source, R.id.linear_gender, "field 'mLinearGender'", LinearLayout.class);
    // Fetched without a class check because the activity only changes its visibility, in showInfo.
    target.mViewDividerGender = Utils.findRequiredView(source, R.id.view_divider_gender, "field 'mViewDividerGender'");
    target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
    target.mLinearRelation = Utils.findRequiredViewAsType(source, R.id.linear_relation, "field 'mLinearRelation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyPregnancyInfoActivity target = this.target;
    // The activity's onDestroy calls unbind last; after that its hideRefreshing relies on a null
    // check, because mRefreshLayout is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mTvPreProductionDate = null;
    target.mLinearPreProduction = null;
    target.mTvPetName = null;
    target.mLinearPetName = null;
    target.mTvGender = null;
    target.mLinearGender = null;
    target.mViewDividerGender = null;
    target.mTvRelation = null;
    target.mLinearRelation = null;
  }
}
