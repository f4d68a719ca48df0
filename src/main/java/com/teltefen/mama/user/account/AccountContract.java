/*
 * Declares two presenter and view pairs for the account screens. One pair loads the account
 * summary and turns social-platform bindings on and off. The other loads the user's profile and
 * edits it one field at a time. Each presenter holds its view and reports results back through the
 * view's setters and change callbacks rather than through return values.
 */
package com.teltefen.mama.user.account;

import android.app.Activity;
import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.UserBase;
import com.teltefen.mama.user.entity.UserInfo;

public final class AccountContract {

    /**
     * Each call returns at once, and its result reaches SocialBindView later through that view's
     * setters.
     */
    public interface SocialBindPresenter extends BasePresenter {

        void loadUserBase();

        void bindWechat();
        void unbindWechat();

        void bindQq();
        void unbindQq();

        void bindWeibo();
        void unbindWeibo();

    }

    public interface SocialBindView extends BaseView {

        /**
         * Tells the user that the account could not be loaded. The presenter calls it only when the
         * load stops early because of an error.
         */
        void showLoadFailed();

        void showUserBase(UserBase userBase);

        void setWechatBound(boolean bound);

        void setQqBound(boolean bound);

        void setWeiboBound(boolean bound);

        void setWechatLabel(@StringRes int resId);

        void setQqLabel(@StringRes int resId);

        void setWeiboLabel(@StringRes int resId);

        /**
         * The presenter uses this for the check that a platform's app is installed before binding;
         * every other call uses the view's context.
         */
        Activity getActivity();

    }

    public interface ProfilePresenter extends BasePresenter {

        void loadUserInfo();

        void setAvatar(String avatarUrl);

        void setNickName(String nickName);

        void updateGender(int gender);

        /**
         * Reads the cached profile without a request and returns 0 while no profile has loaded;
         * getBirthday below works the same way.
         */
        int getGender();

        void updateBirthday(long timestamp);

        long getBirthday();

        void updateAddress(String provinceId, String cityId, String districtId, String address);

    }

    public interface ProfileView extends BaseView {

        void setLoading(boolean loading);

        void showUserInfo(UserInfo info);

        void onAvatarChanged(String avatarUrl);

        void onNickNameChanged(String nickName);

        void onGenderChanged(int gender);

        void onBirthdayChanged(long timestamp);

        void onAddressChanged(String address);

    }

}
