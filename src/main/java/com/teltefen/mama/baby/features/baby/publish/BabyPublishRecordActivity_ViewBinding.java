/*
 * Fills sixteen view fields of BabyPublishRecordActivity from the given root view and empties them
 * again on unbind. The constructor looks up each field by its layout id and checks its type, so a
 * layout that lacks one of these ids, or holds a different view class under one, fails at bind
 * time instead of later. unbind may run only once; a second call throws, because the first call
 * drops the target reference.
 */
package com.teltefen.mama.baby.features.baby.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

/**
 * 发表记录
 */
public class BabyPublishRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; that null is what marks the bindings as
   * cleared.
   */
  private BabyPublishRecordActivity target;

  @UiThread
  public BabyPublishRecordActivity_ViewBinding(BabyPublishRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.mEditRecordInfo = Utils.findRequiredViewAsType(source, R.id.edit_record_info, "field 'mEditRecordInfo'", AppCompatEditText.class);
    target.mTvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'mTvFirstTime'", TextView.class);
    target.mLinearFirstTime = Utils.findRequiredViewAsType(source, R.id.linear_first_time, "field 'mLinearFirstTime'", LinearLayout.class);
    target.mIvFirstTime = Utils.findRequiredViewAsType(source, R.id.iv_first_time, "field 'mIvFirstTime'", ImageView.class);
    target.mRvBabyList = Utils.findRequiredViewAsType(source, R.id.rv_baby_list, "field 'mRvBabyList'", RecyclerView.class);
    target.mLinearBabyChoose = Utils.findRequiredViewAsType(source, R.id.linear_baby_choose, "field 'mLinearBabyChoose'", LinearLayout.class);
    target.mTvShootTime = Utils.findRequiredViewAsType(source, R.id.tv_shoot_time, "field 'mTvShootTime'", TextView.class);
    target.mRelativeShootTime = Utils.findRequiredViewAsType(source, R.id.relative_shoot_time, "field 'mRelativeShootTime'", RelativeLayout.class);
    target.mTvVisualRange = Utils.findRequiredViewAsType(source, R.id.tv_visual_range, "field 'mTvVisualRange'", TextView.class);
    target.mRelativeVisualRange = Utils.findRequiredViewAsType(source, R.id.relative_visual_range, "field 'mRelativeVisualRange'", RelativeLayout.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mLinearLocation = Utils.findRequiredViewAsType(source, R.id.linear_location, "field 'mLinearLocation'", LinearLayout.class);
    target.mRvRecordList = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'mRvRecordList'", RecyclerView.class);
    target.mSwitchActive = Utils.findRequiredViewAsType(source, R.id.switch_active, "field 'mSwitchActive'", SwitchCompat.class);
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    target.mBtnDeleteRecord = Utils.findRequiredViewAsType(source, R.id.btn_delete_record, "field 'mBtnDeleteRecord'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyPublishRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields means a repeated unbind stops at the check
    // above instead of clearing a target that is already cleared.
    this.target = null;

    // After this all of the activity's bound view fields are null, so any later use of them, such
    // as from a callback that arrives after unbind, would meet null.
    target.mEditRecordInfo = null;
    target.mTvFirstTime = null;
    target.mLinearFirstTime = null;
    target.mIvFirstTime = null;
    target.mRvBabyList = null;
    target.mLinearBabyChoose = null;
    target.mTvShootTime = null;
    target.mRelativeShootTime = null;
    target.mTvVisualRange = null;
    target.mRelativeVisualRange = null;
    target.mTvLocation = null;
    target.mLinearLocation = null;
    target.mRvRecordList = null;
    target.mSwitchActive = null;
    target.mIvLocation = null;
    target.mBtnDeleteRecord = null;
  }
}
