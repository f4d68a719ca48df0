/*
 * Defines how the pregnancy info screen and its presenter talk to each other. The view shows
 * loaded info and each edited field, with isSuccess marking values confirmed by an update, and
 * stops refreshing; the presenter adds nothing to BasePresenter.
 */
package com.teltefen.mama.baby.features.baby.info.pregnancy;

import com.teltefen.mama.baby.entity.BabyInfoEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

final class BabyPregnancyInfoContract {

  interface Presenter extends BasePresenter {

  }

  interface View2 extends BaseView {

    void showInfo(BabyInfoEntity entity);

    void showNickname(String nickname, boolean isSuccess);

    void showGender(int gender, boolean isSuccess);

    void showDueDate(long dueDate, boolean isSuccess);

    void showRelation(String relation, boolean isSuccess);

    void hideRefreshing();
  }

}
