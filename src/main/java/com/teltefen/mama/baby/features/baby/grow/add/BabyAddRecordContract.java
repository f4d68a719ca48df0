/*
 * The contract between the add-record screen and its presenter. ResultView has one callback per
 * successful outcome (add, modify, delete), and the delete callback also returns the removed
 * record's auxographId.
 */
package com.teltefen.mama.baby.features.baby.grow.add;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.entity.BabyCommonResponseEntity;
import com.teltefen.mama.baby.view.BaseView;

final class BabyAddRecordContract {
    interface ReadyCallback extends BasePresenter {

    }

    interface ResultView extends BaseView {
        void onModifySuccess(BabyCommonResponseEntity response);

        void onDeleteSuccess(BabyCommonResponseEntity response, String auxographId);

        void onAddSuccess(BabyCommonResponseEntity babyCommonResponseEntity);
    }
}
