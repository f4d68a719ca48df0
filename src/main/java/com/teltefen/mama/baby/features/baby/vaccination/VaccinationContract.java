/*
 * Groups the presenter and view interfaces of the vaccination record screen. The presenter adds
 * nothing to BasePresenter, while View2 receives the saved record, loaded pages and load state.
 */
package com.teltefen.mama.baby.features.baby.vaccination;

import com.teltefen.mama.baby.entity.BabySaveVaccinationEntity;
import com.teltefen.mama.baby.entity.BabyVaccinationRecordEntity.DataEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

import java.util.List;

public final class VaccinationContract {

    interface Presenter extends BasePresenter {

    }

    interface View2 extends BaseView {

        void onSaveSuccess(BabySaveVaccinationEntity entity, String vaccineId, long inoculateDate, int isCompleted);

        /**
         * append is false for page 1, when the list is replaced.
         */
        void onDataLoaded(List<DataEntity> entities, boolean append);

        /**
         * Called after every list request, right after onRequestFinished.
         */
        void showLoadState(boolean isEmpty, boolean hasMore);

        void onRequestFinished();
    }

}
