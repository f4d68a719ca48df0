/*
 * Pairs the album detail screen with its presenter: the presenter takes the album and store ids,
 * loads photos and exposes their URLs, and the view shows photos and the refresh state.
 */
package com.teltefen.mama.store.album.detail;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.store.entity.AlbumPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册子集-M-V-P协议
 */
public final class AlbumDetailContract {

    public interface View extends BaseView {

        void showRefreshing(boolean refreshing);

        void showPhotos(List<AlbumPhoto> photos);
    }

    public interface Presenter extends BasePresenter {

        void setParams(String albumId, String storeId);

        void loadPhotos();

        ArrayList<String> getPhotoUrls();
    }
}
