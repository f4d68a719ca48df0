/*
 * Declares the contract between the baby main screen and its presenter: the view states the
 * presenter can request, plus the shared base types.
 */
package com.teltefen.mama.baby.features.main;

import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

final class BabyMainContract {

    /**
     * getContext and showMessage, which the presenter calls, come from BaseView.
     */
    interface View2 extends BaseView {

        void showLoadError();

        void showAddBabyGuide();

        void showNoBabys();

        void showBabyIndex(BabyMainIndexEntity entity);
    }

    /**
     * This adds nothing to BasePresenter. Its onDestroy is the only lifecycle call the presenter
     * gets.
     */
    interface Presenter extends BasePresenter {

    }

}
