/*
 * Declares how the born-baby info screen and its presenter talk to each other. The view renders
 * loaded info and each edited field, with isSuccess telling whether a value came from a successful
 * update, and it can stop the refresh indicator.
 */
package com.teltefen.mama.baby.features.baby.info.born;

import com.teltefen.mama.baby.entity.BabyInfoEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

final class BabyBornInfoContract {

  interface Presenter extends BasePresenter {

  }

  interface View2 extends BaseView {

    void showInfo(BabyInfoEntity entity);

    void showNickname(String nickname, boolean isSuccess);

    void showGender(int gender, boolean isSuccess);

    void showBirthTime(long birth, boolean isSuccess);

    void showDueDate(long dueDate, boolean isSuccess);

    void showRelation(String relation, boolean isSuccess);

    void hideRefreshing();
  }

}
