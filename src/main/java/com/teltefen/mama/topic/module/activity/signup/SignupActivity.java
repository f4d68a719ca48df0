/*
 * Collects a sign-up form for one activity and hands it to a SignupPresenter, which also prefills
 * the name and phone from the user's profile. On create, the layout is set, views are bound, the
 * "activity_id" extra is injected into activityId, and the presenter is created and asked to load
 * user info. A confirm tap validates the name and phone, builds a UserProfileForm and sends it. On
 * success, the returned Activity is stamped with activityId and passed to the success screen under
 * "key_value_one", and this screen finishes.
 */
package com.teltefen.mama.topic.module.activity.signup;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.PhoneUtils;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Activity;
import com.teltefen.mama.topic.entity.UserProfileForm;

public class SignupActivity extends BaseActivity implements SignupContract.View {

    private Unbinder unbinder;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.et_contact_wx)
    EditText mEtWeiChatNum;
    @BindView(R.id.et_backup)
    EditText mEtBackUp;
    @BindView(R.id.radio_gender)
    RadioGroup mGenderSelector;
    @BindView(R.id.radio_girl)
    AppCompatRadioButton mRadioGirl;
    @BindView(R.id.radio_boy)
    AppCompatRadioButton mRadioBoy;
    @BindView(R.id.text_input_user_name)
    TextInputLayout mTextInputUserName;
    @BindView(R.id.text_input_contact_phone)
    TextInputLayout mTextInputContactPhone;
    /**
     * Filled from the "activity_id" intent extra during inject and null if that extra is missing;
     * it is copied into both the form and the success result.
     */
    String activityId;
    private SignupContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_signup_activity);
        bindAndInject();
    }

    /**
     * The order matters: views must be bound before the presenter starts loadUserInfo, because its
     * callback writes into mEtContactPhone and mEtUserName.
     */
    private void bindAndInject() {
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter = new SignupPresenter(this);
        presenter.loadUserInfo();
    }

    @OnClick(R.id.tv_confirm_signup)
    public void confirmSignUp() {
        String userName = mEtUserName.getText().toString().trim();
        String phone = mEtContactPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            mTextInputUserName.setError(this.getText(R.string.topic_please_input_name));
            return;
        } else {
            mTextInputUserName.setError("");
            mTextInputUserName.setErrorEnabled(false);
        }

        if (!PhoneUtils.isMobile(phone)) {
            mTextInputContactPhone.setError(this.getText(R.string.topic_error_mobile_phone_error));
            return;
        } else {
            mTextInputContactPhone.setError("");
            mTextInputContactPhone.setErrorEnabled(false);
        }
        // The fields go through the form's own setters: activityId as id number, the name as bank
        // account and the WeChat text as contact person. SignupPresenter reads them back through
        // the matching getters.
        UserProfileForm profileForm = new UserProfileForm();
        profileForm.setIdNumber(activityId);
        profileForm.setBankAccount(userName);
        profileForm.setMobile(phone);
        profileForm.setRemark(mEtBackUp.getText().toString().trim());
        profileForm.setContactPerson(mEtWeiChatNum.getText().toString().trim());
        // Gender is 1 only when the boy button is checked; a checked girl button or no selection
        // both give 2.
        profileForm.setSex(mRadioBoy.isChecked() ? 1 : 2);
        presenter.signUp(profileForm);
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls every bound view field, and then the presenter releases its request
        // manager.
        super.onDestroy();
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void onSignUpSuccess(Activity activity) {
        // Stamps the id this screen was opened with onto the result, so the success screen can put
        // it in its share parameters.
        activity.setActivityId(activityId);
        ARouter.getInstance().build("/topic/activity/signup/success").withParcelable("key_value_one", activity).navigation();
        finish();
    }

    @Override
    public void showContactInfo(String phone, String userName) {
        mEtContactPhone.setText(phone);
        mEtUserName.setText(userName);
    }

    @Override
    public void showToastRes(@StringRes int resId) {
        ToastUtils.showRes(this, resId);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
