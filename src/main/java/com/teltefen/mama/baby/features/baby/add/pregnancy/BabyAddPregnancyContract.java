/*
 * Declares what the pregnancy form's presenter and view agree on: the view receives the saved
 * record on success, plus the base view's messages.
 */
package com.teltefen.mama.baby.features.baby.add.pregnancy;

import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.view.BaseView;

final class BabyAddPregnancyContract {

  interface Presenter extends BasePresenter {

  }

  interface View2 extends BaseView {

    void onAddSuccess(BabyUserInfoUpdateEntity entity);

  }
}
