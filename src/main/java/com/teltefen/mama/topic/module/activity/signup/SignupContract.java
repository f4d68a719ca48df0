/*
 * Pairs the sign-up screen with its presenter. The View receives prefilled contact data, toast
 * text or a string resource, and the created Activity on success; the Presenter offers sign-up,
 * profile loading and, through BasePresenter, onDestroy.
 */
package com.teltefen.mama.topic.module.activity.signup;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.topic.entity.Activity;
import com.teltefen.mama.topic.entity.UserProfileForm;

public class SignupContract {

    public interface View extends BaseView {
        /**
         * The phone comes before the name, and SignupActivity relies on that order.
         */
        void showContactInfo(String phone, String userName);

        void showToastRes(@StringRes int resId);

        void showToast(String message);

        void onSignUpSuccess(Activity activity);
    }

    public interface Presenter extends BasePresenter {
        void signUp(UserProfileForm form);

        void loadUserInfo();
    }
}
