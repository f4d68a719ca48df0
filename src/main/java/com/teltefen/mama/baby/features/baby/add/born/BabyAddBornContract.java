/*
 * Declares what the born-baby form's presenter and view agree on: the view receives the loaded
 * relation list and the saved profile, plus the base view's messages.
 */
package com.teltefen.mama.baby.features.baby.add.born;

import com.teltefen.mama.baby.entity.BabyRelationListEntity;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.view.BaseView;

import java.util.List;

final class BabyAddBornContract {

    interface Presenter extends BasePresenter {

    }

    interface View2 extends BaseView {

        void showRelations(List<BabyRelationListEntity> entities);

        void onAddSuccess(BabyUserInfoUpdateEntity entity);

    }
}
