/*
 * Pairs the album list screen with its presenter. The presenter loads pages and calls the View
 * back to show the first page, redraw after later pages, toggle the refresh spinner and stop
 * load-more. setStoreId is expected before either load method.
 */
package com.teltefen.mama.store.album.list;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.store.entity.Album;

import java.util.List;

public final class AlbumListContract {
    public interface View extends BaseView {
        void setRefreshing(boolean isRefreshing);

        void showAlbums(List<Album> albums, Page page);

        void showMoreAlbums(Page page);

        void hideLoadMore();
    }

    public interface Presenter extends BasePresenter {
        void loadAlbums();

        void loadMoreAlbums();

        void setStoreId(String storeId);
    }
}
