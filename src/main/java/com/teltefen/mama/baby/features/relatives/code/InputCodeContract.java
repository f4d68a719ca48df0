/*
 * Pairs the invite-code screen, which must handle onVerifySuccess, with its presenter.
 */
package com.teltefen.mama.baby.features.relatives.code;

import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

public final class InputCodeContract {

    interface View2 extends BaseView {
        void onVerifySuccess();
    }

    interface Presenter extends BasePresenter {
    }
}
