/*
 * Pairs the album screen's view, which shows album data, an empty state and stops loading, with a
 * presenter adding nothing to BasePresenter.
 */
package com.teltefen.mama.baby.features.baby.album;

import com.teltefen.mama.baby.entity.BabyCloudAlbumEntity;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.view.BaseView;

/**
 * 宝宝云相册 Contract
 */
final class BabyCloudAlbumContract {

    interface View2 extends BaseView {
        void showBaby(BabyCloudAlbumEntity baby);

        void showEmpty();

        void hideLoading();
    }

    interface Presenter extends BasePresenter {
    }

}
