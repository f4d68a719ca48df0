/*
 * Pairs the person screen's view and presenter roles: the presenter loads a user's profile and
 * focus status, and the view receives the profile, an int focus status, or an error as a string
 * resource or a message.
 */
package com.teltefen.mama.topic.module.person;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.UserInfo;

public class PersonContract {

    public interface PersonView extends BaseView {

        void showErrorRes(@StringRes int messageIntRes);

        void showErrorMessage(String message);

        void showUserInfo(UserInfo users);

        /**
         * Receives 0 when the presenter handles a logged-out viewer; other values come from the
         * server's focused-user response.
         */
        void showFocusStatus(int focusStatus);

    }

    public interface PersonPresenter extends BasePresenter {

        void loadUserInfo(String userId);

        void loadFocusStatus(boolean isLogin, String userId);

    }
}
