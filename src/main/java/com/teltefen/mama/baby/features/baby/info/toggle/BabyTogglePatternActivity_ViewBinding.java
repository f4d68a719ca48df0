/*
 * Binds BabyTogglePatternActivity's view fields by resource id when it is constructed, and nulls
 * them all again in unbind. A binding can be cleared only once: unbind first takes the target, then
 * forgets it, so a second call finds no target and throws an IllegalStateException.
 */
package com.teltefen.mama.baby.features.baby.info.toggle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyTogglePatternActivity_ViewBinding implements Unbinder {
  private BabyTogglePatternActivity target;

  @UiThread
  public BabyTogglePatternActivity_ViewBinding(BabyTogglePatternActivity target, View source) {
    this.target = target;

    // Each lookup uses the view's resource id and expected class, and assigns the result straight
    // to the activity's package-private field.
    target.mIvBabyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_baby_avatar, "field 'mIvBabyAvatar'", ImageView.class);
    target.mEditNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'mEditNickName'", TextInputEditText.class);
    target.mTextInputLayoutNickName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_nick_name, "field 'mTextInputLayoutNickName'", TextInputLayout.class);
    target.mTvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'mTvBirthDay'", TextView.class);
    target.mLinearBirthDay = Utils.findRequiredViewAsType(source, R.id.linear_birth_day, "field 'mLinearBirthDay'", LinearLayout.class);
    target.mTvBirthTime = Utils.findRequiredViewAsType(source, R.id.tv_birth_time, "field 'mTvBirthTime'", TextView.class);
    target.mLinearBirthTime = Utils.findRequiredViewAsType(source, R.id.linear_birth_time, "field 'mLinearBirthTime'", LinearLayout.class);
    target.mBtnTogglePattern = Utils.findRequiredViewAsType(source, R.id.btn_toggle_pattern, "field 'mBtnTogglePattern'", Button.class);
    target.mRadioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_group_gender, "field 'mRadioGroupGender'", RadioGroup.class);
    target.mRadioBtnGirl = Utils.findRequiredViewAsType(source, R.id.radio_btn_girl, "field 'mRadioBtnGirl'", RadioButton.class);
    target.mRadioBtnBoy = Utils.findRequiredViewAsType(source, R.id.radio_btn_boy, "field 'mRadioBtnBoy'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyTogglePatternActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means any repeat call hits the check above rather
    // than running again.
    this.target = null;

    // Drops every reference the activity holds to its views, so nothing should touch these fields
    // after onDestroy.
    target.mIvBabyAvatar = null;
    target.mEditNickName = null;
    target.mTextInputLayoutNickName = null;
    target.mTvBirthDay = null;
    target.mLinearBirthDay = null;
    target.mTvBirthTime = null;
    target.mLinearBirthTime = null;
    target.mBtnTogglePattern = null;
    target.mRadioGroupGender = null;
    target.mRadioBtnGirl = null;
    target.mRadioBtnBoy = null;
  }
}
