/*
 * Presenter for the nearby store map, and every result goes to the view. locate shows a loading
 * dialog and starts a one-shot location session through LocationHelper; the first callback reports
 * the fix or a failure, stops the session and dismisses the dialog. loadStores keeps at most one
 * store request in flight by cancelling the previous one. loadCategories puts an "all" entry in
 * front of the server's categories. loadMarkerIcon puts a default pin on the marker, then swaps in
 * a downloaded bitmap when one arrives. onDestroy stops location, closes the dialog and releases
 * the request manager.
 */
package com.teltefen.mama.launcher.store;

import android.graphics.Bitmap;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.tools.HeaderUtils;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.dialog.LoadingDialog;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.LocationHelper;
import com.teltefen.mama.store.entity.CategoryWrapper;
import com.teltefen.mama.store.entity.StoreCategory;
import com.teltefen.mama.store.entity.StoreListWrapper;

import java.util.List;
import java.util.Locale;

public class NearStorePresenterImpl implements NearStoreContract.NearStorePresenter {
    private NearStoreContract.NearStoreView view;

    /**
     * Created lazily by startLocation and set back to null after the first location callback or in
     * onDestroy, so at most one session runs at a time.
     */
    private LocationHelper locationClient;
    /**
     * Created on the first locate call and reused afterwards; the location listener assumes it
     * already exists.
     */
    private LoadingDialog loadingDialog;

    private RequestManager httpManager;
    /**
     * Holds the store request that is in flight. Both callbacks clear it, so a later loadStores
     * cancels only a request that is still pending.
     */
    private ParcelableRequest<StoreListWrapper> storeRequest;

    public NearStorePresenterImpl(NearStoreContract.NearStoreView view) {
        this.view = view;
        this.httpManager = new RequestManager();
    }

    @Override
    public void locate() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(view.getContext());
            loadingDialog.setMessage(R.string.app_store_map_location_ing);
        }
        // Repeated locate calls reuse the dialog without showing it twice.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // If a session is already running, this does nothing, and that session's callback will
        // dismiss the dialog.
        startLocation();
    }

    @Override
    public void loadStores(double lat, double lng, String catId) {
        // Cancelling the previous request stops a late response for old coordinates or an old
        // category from overwriting newer results.
        if (storeRequest != null) storeRequest.cancel();
        storeRequest = new ParcelableRequest<>(ApiUrls.NEAR_STORE_LIST, RequestMethod.GET, StoreListWrapper.class);
        // The query asks for the first page of up to 40 stores within distance 10 of the point,
        // sorted by distance, with has_coupons and icon expanded.
        storeRequest.add("lat", lat)
                    .add("lng", lng)
                    .add("distance", 10)
                    .add("expand", "has_coupons,icon")
                    .add("page", 1)
                    .add("per-page", 40)
                    .add("sort", "distance");
        if (!TextUtils.isEmpty(catId)) storeRequest.add("cat_id", catId);
        // The 0 is the what value that comes back in both callbacks.
        httpManager.execute(
                0,
                view.getContext(),
                storeRequest,
                new SimpleResultCallback<StoreListWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<StoreListWrapper> response) {
                        // Cleared before handling so the request is no longer cancellable once it
                        // has finished.
                        storeRequest = null;
                        if (response.isSucceed()) {
                            StoreListWrapper wrapper = response.get();
                            view.showStores(wrapper.getStoreList());
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int what, @StringRes int messageRes) {
                        storeRequest = null;
                        view.showMessage(messageRes);
                    }
                },
                false);
    }

    @Override
    public void loadCategories() {
        ParcelableRequest<CategoryWrapper> request =
                new ParcelableRequest<>(ApiUrls.STORE_CATEGORY_LIST, RequestMethod.GET, CategoryWrapper.class);
        request.add("sort", "-sort_order");
        // Categories are always fetched from the network. The log line records whether the
        // response came from cache, along with the local time and the expiry time taken from the
        // headers.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        httpManager.execute(
                view.getContext(),
                request,
                new SimpleResultCallback<CategoryWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<CategoryWrapper> response) {
                        if (response.isSucceed()) {
                            Headers headers = response.getHeaders();
                            Logger.e(String.format(
                                    Locale.getDefault(),
                                    "是否来自缓存：%1$b，本地时间：%2$d，过期时间：%3$d",
                                    response.isFromCache(),
                                    System.currentTimeMillis(),
                                    HeaderUtils.getLocalExpires(headers)));
                            List<StoreCategory> categoryList =
                                    response.get().getCategoryList();
                            // A null list shows nothing and gives no message.
                            if (categoryList != null) {
                                // The synthetic entry sets only a name and goes in at index 0, so
                                // the first category shown is the "all" one. This mutates the
                                // server's list in place.
                                StoreCategory category = new StoreCategory();
                                category.setName(view.getContext().getString(R.string.app_store_map_category_all));
                                categoryList.add(0, category);
                                view.showCategories(categoryList);
                            }
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int what, @StringRes int messageRes) {
                        view.showMessage(messageRes);
                    }
                });
    }

    @Override
    public void loadMarkerIcon(final Marker marker, String iconUrl) {
        // The default pin goes on first, so the marker keeps an icon when the URL is not a network
        // URL or the download never delivers a bitmap.
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.app_store_marker_normal));
        if (URLUtil.isNetworkUrl(iconUrl)) {
            Glide.with(view.getContext())
                    .load(iconUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                            if (resource != null) {
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                            }
                        }
                    });
        }
    }

    private void startLocation() {
        // Does nothing while a session is active, so repeated locate calls share one session.
        if (locationClient == null) {
            locationClient = new LocationHelper(view.getContext(), true);
            locationClient.addListener(locationListener);
            locationClient.startLocation();
        }
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            // Set to null so that the next locate builds a new helper and a new session.
            locationClient = null;
        }
    }

    @Override
    public void onDestroy() {
        this.stopLocation();
        // The dialog may never have been created if locate was not called, hence the null check.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        this.httpManager.release();
    }

    private AMapLocationListener locationListener =
            new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // AMap reports success with error code 0; a null location or any other code
                    // shows the failure message instead.
                    if (location != null && location.getErrorCode() == 0) {
                        view.showLocation(location);
                    } else {
                        view.showMessage(R.string.app_store_map_location_failed);
                    }
                    // Location stops after the first callback whether it succeeded or failed,
                    // making each locate call one-shot.
                    NearStorePresenterImpl.this.stopLocation();
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                }
            };
}
