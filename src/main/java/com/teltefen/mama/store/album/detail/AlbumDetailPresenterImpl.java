/*
 * Loads one album's photos for the detail screen and keeps them together with a parallel list of
 * their URLs. loadPhotos sends a GET with album_id and shop_id through a RequestManager. On
 * success it stores the list, rebuilds the URL list and hands the photos to the view; otherwise it
 * shows the server or error message. Either way it turns refreshing off. onDestroy releases the
 * manager's requests.
 */
package com.teltefen.mama.store.album.detail;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.store.entity.AlbumPhoto;
import com.teltefen.mama.store.entity.AlbumPhotoWrapper;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailPresenterImpl implements AlbumDetailContract.Presenter {

    private String albumId;
    private String storeId;

    private AlbumDetailContract.View view;

    private RequestManager requestManager;

    private List<AlbumPhoto> photos;
    /**
     * Created once and refilled in place, so the list returned by getPhotoUrls stays the same
     * object across reloads.
     */
    private ArrayList<String> photoUrls;

    public AlbumDetailPresenterImpl(AlbumDetailContract.View view) {
        this.photoUrls = new ArrayList<>();

        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void setParams(String albumId, String storeId) {
        this.albumId = albumId;
        this.storeId = storeId;
    }

    @Override
    public void loadPhotos() {
        ParcelableRequest request = new ParcelableRequest<AlbumPhotoWrapper>(ApiUrls.ALBUM_PHOTO_LIST, RequestMethod.GET, AlbumPhotoWrapper.class);
        // Uses whatever setParams stored; both ids are null if it was not called first.
        request.add("album_id", albumId).add("shop_id", storeId);

        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<AlbumPhotoWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<AlbumPhotoWrapper> response) {
                if (response.isSucceed()) {
                    AlbumPhotoWrapper wrap = response.get();

                    photos = wrap.getAlbumPhotoList();
                    extractPhotoUrls();

                    view.showPhotos(photos);
                } else {
                    view.showMessage(response.getMessage());
                }
                view.showRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessageRes(messageRes);
                view.showRefreshing(false);
            }
        }, false);
    }

    /**
     * Clears before refilling so that a refresh replaces the URLs rather than appending to them;
     * the URLs keep the order of photos, which matches the adapter positions.
     */
    private void extractPhotoUrls() {
        photoUrls.clear();

        for (AlbumPhoto photo : photos)
            photoUrls.add(photo.getPhotoUrl());
    }

    @Override
    public ArrayList<String> getPhotoUrls() {
        return photoUrls;
    }
}
