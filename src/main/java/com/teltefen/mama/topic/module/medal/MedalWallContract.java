/*
 * Pairs the medal wall presenter with its view: the view gives the presenter a list type and asks
 * it to load by user id, and the presenter answers with a list, an error text or resource, and a
 * call to end loading.
 */
package com.teltefen.mama.topic.module.medal;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.MedalItem;

import java.util.List;

public class MedalWallContract {

    public interface MedalWallPresenter extends BasePresenter {

        void setType(int mType);

        void loadMedals(String mUserId);
    }

    public interface MedalWallView extends BaseView {

        void showMedals(List<MedalItem> medals);

        void showErrorResource(@StringRes int resources);

        void showError(String message);

        void hideLoading();
    }
}
