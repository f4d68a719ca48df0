/*
 * Fetches a store's albums page by page and pushes the results to the view. loadAlbums fetches
 * page 1 and replaces the held list and page info. loadMoreAlbums asks for the page after mPage
 * and appends into that same list. Because the adapter holds this list, the new items appear when
 * showMoreAlbums redraws it. Both requests go through one RequestManager, which is released in
 * onDestroy.
 */
package com.teltefen.mama.store.album.list;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.store.entity.Album;
import com.teltefen.mama.store.entity.AlbumWrapper;

import java.util.List;

public class AlbumListPresenter implements AlbumListContract.Presenter {
    private AlbumListContract.View view;
    private RequestManager requestManager;

    /**
     * After the first load this is the same list object the adapter shows; loadMoreAlbums appends
     * into it.
     */
    private List<Album> mAlbumList;
    /**
     * Paging state from the last successful response; the next page number is derived from it.
     */
    private Page mPage;
    private String storeId;

    public AlbumListPresenter(AlbumListContract.View view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public void loadAlbums() {
        ParcelableRequest<AlbumWrapper> request = new ParcelableRequest<>(ApiUrls.STORE_ALBUM_LIST, RequestMethod.GET, AlbumWrapper.class);
        // Always starts at page 1 with 20 per page, so a refresh discards any pages loaded so far.
        request.add("page", 1)
                .add("status", 1)
                .add("per-page", 20)
                .add("shop_id", storeId);
        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<AlbumWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<AlbumWrapper> response) {
                if (response.isSucceed()) {
                    AlbumWrapper wrapper = response.get();
                    mAlbumList = wrapper.getAlbumList();
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);
                    view.showAlbums(mAlbumList, mPage);
                } else {
                    view.showError(response.getMessage());
                }
                // The spinner is cleared on success and on a server error alike, and also on a
                // transport failure below.
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showErrorRes(messageRes);
                view.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void loadMoreAlbums() {
        ParcelableRequest<AlbumWrapper> request = new ParcelableRequest<>(ApiUrls.STORE_ALBUM_LIST, RequestMethod.GET, AlbumWrapper.class);
        request.add("per-page", 20)
                .add("shop_id", storeId);
        if (mPage != null) {
            // For example, with currentPage 2 the request asks for page 3.
            request.add("page", mPage.getCurrentPage() + 1);
        }
        final List<Album> pagedList = mAlbumList;
        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<AlbumWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<AlbumWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mAlbumList) {
                    return;
                }
                if (response.isSucceed()) {
                    AlbumWrapper wrapper = response.get();
                    List<Album> albumList = wrapper.getAlbumList();
                    // An empty next page ends loading without touching the list or mPage.
                    if (albumList == null || albumList.size() <= 0) {
                        view.hideLoadMore();
                    } else {
                        mAlbumList.addAll(albumList);
                        // mPage advances only when items arrive, so after an error the next
                        // load-more asks for the same page again.
                        mPage = wrapper.getPage() != null ? wrapper.getPage()
                                : new Page(mPage != null ? mPage.getCurrentPage() + 1 : 1);
                        view.showMoreAlbums(mPage);
                    }
                } else {
                    view.showError(response.getMessage());
                    view.hideLoadMore();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showErrorRes(messageRes);
                view.hideLoadMore();
            }
        }, false);
    }
}
