/*
 * Declares how the home screen and its presenter talk to each other. The presenter is also a
 * SwipeRefreshLayout listener, so it can be set directly on the refresh layout.
 */
package com.teltefen.mama.baby.features.baby.home;

import android.support.v4.widget.SwipeRefreshLayout;

import com.teltefen.mama.baby.entity.BabyInfoEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

import java.util.List;

/**
 * 宝贝 - 我的宝贝 Contract.
 */
public final class BabyMyHomeContract {

    interface HomeView extends BaseView {

        void showBabies(List<BabyInfoEntity> babyList);

        void stopRefreshing();

        /**
         * Called after a status update, on success with a non-null body or on any failure.
         */
        void onUpdateSucceeded();

        void onUpdateFailed();

    }

    interface HomePresenter extends SwipeRefreshLayout.OnRefreshListener, BasePresenter {

    }

}
