/*
 * Pairs the invite screen's view interface, which adds showInviteCode to BaseView, with an empty
 * presenter interface.
 */
package com.teltefen.mama.baby.features.relatives.invite;

import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

/**
 * 邀请码页面的 Contract 类
 */
public final class InvitationContract {
    interface View2 extends BaseView {

        void showInviteCode(String inviteCode);

    }

    interface Presenter extends BasePresenter {

    }
}
