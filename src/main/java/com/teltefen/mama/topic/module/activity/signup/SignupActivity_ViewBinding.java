/*
 * Wires SignupActivity's layout views into its fields and its confirm button to confirmSignUp, and
 * undoes that wiring on unbind. The constructor looks up each view by id in source and fails at
 * once if one is missing or has the wrong type, so a layout change shows up at bind time and not
 * as a later null. unbind may run only once: it clears the fields and the click listener, and a
 * second call throws IllegalStateException.
 */
package com.teltefen.mama.topic.module.activity.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  private View confirmView;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target, View source) {
    // Kept so that unbind can null the same object's fields and so that the click listener can
    // reach confirmSignUp.
    this.target = target;

    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mEtWeiChatNum = Utils.findRequiredViewAsType(source, R.id.et_contact_wx, "field 'mEtWeiChatNum'", EditText.class);
    target.mEtBackUp = Utils.findRequiredViewAsType(source, R.id.et_backup, "field 'mEtBackUp'", EditText.class);
    target.mGenderSelector = Utils.findRequiredViewAsType(source, R.id.radio_gender, "field 'mGenderSelector'", RadioGroup.class);
    target.mRadioGirl = Utils.findRequiredViewAsType(source, R.id.radio_girl, "field 'mRadioGirl'", AppCompatRadioButton.class);
    target.mRadioBoy = Utils.findRequiredViewAsType(source, R.id.radio_boy, "field 'mRadioBoy'", AppCompatRadioButton.class);
    target.mTextInputUserName = Utils.findRequiredViewAsType(source, R.id.text_input_user_name, "field 'mTextInputUserName'", TextInputLayout.class);
    target.mTextInputContactPhone = Utils.findRequiredViewAsType(source, R.id.text_input_contact_phone, "field 'mTextInputContactPhone'", TextInputLayout.class);
    // Held in a field because unbind must detach this listener; without that, the button would
    // keep a reference to the destroyed activity.
    View view = Utils.findRequiredView(source, R.id.tv_confirm_signup, "method 'confirmSignUp'");
    confirmView = view;
    // The debouncing listener ignores a repeat click that comes too soon after the last one, so a
    // fast double tap calls confirmSignUp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSignUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    // target doubles as the bound flag: once it is null, the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtContactPhone = null;
    target.mEtWeiChatNum = null;
    target.mEtBackUp = null;
    target.mGenderSelector = null;
    target.mRadioGirl = null;
    target.mRadioBoy = null;
    target.mTextInputUserName = null;
    target.mTextInputContactPhone = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
