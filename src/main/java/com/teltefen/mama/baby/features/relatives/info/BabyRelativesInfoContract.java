/*
 * Pairs the screen's callbacks with its presenter: View2 receives the loaded profile and the edit
 * and delete results, while Presenter adds nothing to BasePresenter.
 */
package com.teltefen.mama.baby.features.relatives.info;

import com.teltefen.mama.baby.entity.BabyRelativesInfoEntity;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.view.BaseView;

/**
 * 亲友信息
 */

public final class BabyRelativesInfoContract {

    interface View2 extends BaseView {

        void showInfo(BabyRelativesInfoEntity info);

        void onModifySuccess();

        void onDeleteSuccess(String userId);

    }

    interface Presenter extends BasePresenter {

    }

}
