/*
 * Binds the nine views of one champion list row onto the ViewHolder's fields and clears them on
 * unbind.
 */
package com.teltefen.mama.baby.features.baby.champion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyChampionBabyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyChampionBabyAdapter.ViewHolder target;

  @UiThread
  public BabyChampionBabyAdapter$ViewHolder_ViewBinding(BabyChampionBabyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the row layout or the
    // view is not of the given class.
    target.mIvRankCup = Utils.findRequiredViewAsType(source, R.id.iv_rank_cup, "field 'mIvRankCup'", ImageView.class);
    target.mTvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'mTvRankNum'", TextView.class);
    target.mIvBabyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_baby_avatar, "field 'mIvBabyAvatar'", ImageView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'mTvBabyName'", TextView.class);
    target.mTvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'mTvBirthDay'", TextView.class);
    target.mTvRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_record_num, "field 'mTvRecordNum'", TextView.class);
    // The adapter switches this button between apply and enter-home and hides it, depending on the
    // row's attention progress.
    target.mBtnApplyLook = Utils.findRequiredViewAsType(source, R.id.btn_apply_look, "field 'mBtnApplyLook'", Button.class);
    target.mTvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'mTvApplyStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyChampionBabyAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRankCup = null;
    target.mTvRankNum = null;
    target.mIvBabyAvatar = null;
    target.mIvLevel = null;
    target.mTvBabyName = null;
    target.mTvBirthDay = null;
    target.mTvRecordNum = null;
    target.mBtnApplyLook = null;
    target.mTvApplyStatus = null;
  }
}
