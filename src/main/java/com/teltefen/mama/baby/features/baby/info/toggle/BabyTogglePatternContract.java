/*
 * Pairs the toggle screen's view, which reports success, with its presenter. The presenter adds
 * nothing beyond BasePresenter.
 */
package com.teltefen.mama.baby.features.baby.info.toggle;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.baby.view.BaseView;

/**
 * Contract for switching the baby pattern.
 */
public final class BabyTogglePatternContract {

    interface ToggleView extends BaseView {
        /**
         * emit  {@link com.teltefen.mama.baby.event.BabyPatternToggleEvent}
         */
        void onToggleSuccess(BabyUserInfoUpdateEntity data);
    }
    interface TogglePresenter extends BasePresenter {
    }

}
