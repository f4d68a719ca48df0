/*
 * Loads a store's details and carries out the actions offered on the store page: collecting or
 * un-collecting, navigating, calling and sharing. onRefresh fetches the details and caches them in
 * storeDetails, and every action returns early until that cache is filled. Navigation needs a
 * device location, so a one-shot location lookup is started on demand and can resume navigation
 * once a fix arrives. Network requests go through one RequestManager and locating through a
 * LocationHelper, and onDestroy stops both.
 */
package com.teltefen.mama.store.details;

import android.Manifest;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.LocationHelper;
import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.util.PhoneDialer;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.store.details.StoreDetailsContract.StoreDetailsPresenter;
import com.teltefen.mama.store.details.StoreDetailsContract.StoreDetailsView;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.util.ShopUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDetailsPresenterImpl implements StoreDetailsPresenter {

    /**
     * Held for the presenter's lifetime and used both for UI updates and as the Context source for
     * requests, dialogs and permissions.
     */
    private StoreDetailsView view;
    private String storeId;
    private RequestManager requestManager;
    /**
     * Null until the first successful refresh; the collect callback also changes it in place so
     * later toggles send the opposite request.
     */
    private StoreDetailsInfo storeDetails;

    public StoreDetailsPresenterImpl(StoreDetailsView view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public void onRefresh() {
        // The store id is sent both as a path segment and as an id query parameter. The expand
        // list asks the server for extra sections such as the video, which hasVideo later checks.
        ParcelableRequest<StoreDetailsInfo> request = new ParcelableRequest<>(ApiUrls.STORE_DETAILS,
                RequestMethod.GET, StoreDetailsInfo.class);
        //noinspection ConstantConditions
        request.path(storeId)
                .add("id", storeId)
                .add("expand", "environments,honors,comment_stat,created_at,video,"
                        + "freight_setting,shop_year,show_picture,question_num");

        MMLatLng location = AccountManager.getInstance().getLocation();
        // Coordinates are attached only when the account already knows a location, presumably so
        // the server can return a distance; without one the request still goes out.
        if (location != null) {
            //noinspection ConstantConditions
            request.add("lat", location.getLatitude())
                    .add("lng", location.getLongitude());
        }

        requestManager.enqueue(0, view.getContext(), request,
                new SimpleResultCallback<StoreDetailsInfo>() {
                    @Override
                    public void onResponse(int what, ApiResponse<StoreDetailsInfo> response) {
                        if (response.isSucceed()) {
                            // The cached details replace any earlier ones, so a refresh also
                            // resets the collect state to the server's value.
                            storeDetails = response.get();
                            view.showStoreDetails(storeDetails);
                            ShopUtils.reportShopEvents(storeDetails.getId(), Integer.valueOf(61707),
                                    Integer.valueOf(61708));
                            updateStatusView();
                        } else {
                            view.showMessage(response.getMessage());
                        }
                        // Loading is hidden whether or not the server reports success, so the
                        // refresh indicator never stays spinning after a response.
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int what, int errorMessage) {
                        view.showMessage(errorMessage);
                        view.hideLoading();
                    }
                }, false);
    }

    /**
     * Status 10 (open) hides the empty view and shows no message; 0 and 20 show the refusal text; any other
     * value shows the closed text. Case order does not matter for matching.
     */
    private void updateStatusView() {
        switch (storeDetails.getStatus()) {
            default:
                view.showEmptyView(true);
                view.showStatusMessage(R.string.app_store_status_close);
                break;

            case 0:
            case 20:
                view.showEmptyView(true);
                view.showStatusMessage(R.string.app_store_status_verify_refuse);
                break;

            case 10:
                view.showEmptyView(false);
                break;
        }
    }

    @Override
    public void toggleCollect() {
        // Nothing happens before details are loaded, since the current collect state decides the
        // HTTP method.
        if (storeDetails == null) return;

        ShopUtils.postShopEvent(storeDetails.getId(), 3);

        final RequestMethod method;
        // A collected flag of 1 sends DELETE to un-collect; any other value, such as 0, sends POST
        // to collect.
        if (storeDetails.getIsCollected() == 1) method = RequestMethod.DELETE;
        else method = RequestMethod.POST;

        RawTextRequest request = new RawTextRequest(ApiUrls.COLLECTION_SHOP, method);
        //noinspection ConstantConditions
        request.add("user_id", AccountManager.getInstance().getUserToken().getUserId())
                .add("shop_id", storeDetails.getId());

        requestManager.enqueue(view.getContext(), request,
                new SimpleResultCallback<String>() {
                    @Override
                    public void onResponse(int what, ApiResponse<String> response) {
                        if (response.isSucceed()) {
                            // The UI is updated locally instead of re-fetching: with a count of 12
                            // and DELETE, the store becomes uncollected with 11; with POST,
                            // collected with 13.
                            if (method == RequestMethod.DELETE) {
                                storeDetails.setIsCollected(0);
                                storeDetails.setCollectedCount(storeDetails.getCollectedCount() - 1);
                                view.showCollectCount(storeDetails.getCollectedCount(),
                                        storeDetails.getIsCollected());
                            } else {
                                storeDetails.setIsCollected(1);
                                storeDetails.setCollectedCount(storeDetails.getCollectedCount() + 1);
                                view.showCollectCount(storeDetails.getCollectedCount(),
                                        storeDetails.getIsCollected());
                            }
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int what, @StringRes int errorMessage) {
                        view.showMessage(errorMessage);
                    }
                });
    }

    /**
     * Non-null only while a lookup is running, which keeps startLocating from opening a second
     * one.
     */
    private LocationHelper locationTask;
    /**
     * Last successful fix, kept after locating stops and reused by every later navigation.
     */
    private AMapLocation location;
    /**
     * True when navigation should run as soon as the pending fix arrives.
     */
    private boolean locating;

    @Override
    public void startLocating(boolean navigationLater) {
        // The flag is updated even while a lookup is already running, so a later call with true
        // makes the pending fix trigger navigation.
        locating = navigationLater;
        if (locationTask == null) {
            locationTask = new LocationHelper(view.getContext(), true);
            locationTask.addListener(locationListener);
            locationTask.startLocation();
        }
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Locating is one-shot: the helper is stopped on the first callback, successful or
            // not.
            stopLocation();
            // An error code of 0 marks a valid fix; on failure the previous location, if any, is
            // kept and no navigation follows.
            if (aMapLocation.getErrorCode() == 0) {
                location = aMapLocation;
                if (locating) navigateToStore();
            }
            // Cleared in all cases so a later fix started without the navigation request does not
            // navigate.
            locating = false;
        }

    };

    private void stopLocation() {
        if (locationTask != null) {
            locationTask.stopLocation();
            // Clearing the field lets the next startLocating create a new helper.
            locationTask = null;
        }
    }

    @Override
    public boolean hasVideo() {
        // False until details are loaded, even if the store has a video.
        return storeDetails != null && storeDetails.getVideo() != null;
    }


    @Override
    public void navigateToStore() {
        if (storeDetails == null) return;

        ShopUtils.postShopEvent(storeDetails.getId(), 2);

        // A store with either coordinate exactly 0 is treated as having no location, and the user
        // gets a message instead of navigation.
        if (storeDetails.getLat() == 0 || storeDetails.getLng() == 0) {
            view.showMessage(R.string.app_store_location_null);
            return;
        }

        // Without a device fix the user may retry: the dialog's positive button starts locating
        // with navigation requested, so this method runs again from the location listener once a
        // fix arrives.
        if (location == null) {
            AlertDialog.newBuilder(view.getContext())
                    .setCancelable(false)
                    .setTitle(R.string.title_dialog)
                    .setMessage(R.string.app_store_detail_location_null)
                    .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(R.string.app_store_detail_location_try, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startLocating(true);
                        }
                    })
                    .show();
        } else {
            // The start point is built from the cached fix and the destination from the store's
            // coordinates and address, and both go into the navigation URL opened on the
            // navigation route.
            MMLatLng start = new MMLatLng();
            start.setLatitude(location.getLatitude());
            start.setLongitude(location.getLongitude());
            start.setAddress(location.getAddress());
            MMLatLng destination = new MMLatLng();
            destination.setLatitude(storeDetails.getLat());
            destination.setLongitude(storeDetails.getLng());
            destination.setAddress(storeDetails.getAddress());
            String url = ApiUrls.buildNavigationUrl(start, destination, false);
            ARouter.getInstance()
                    .build("/app/store/navigation")
                    .withString("KEY_BROWSE_TARGET_URL", url)
                    .navigation();
        }
    }

    @Override
    public void callStore() {
        if (storeDetails == null) return;

        final String telePhone = storeDetails.getTelphone();
        // With no phone number the method returns before the event is reported or any dialog is
        // shown.
        if (TextUtils.isEmpty(telePhone)) return;

        ShopUtils.postShopEvent(storeDetails.getId(), 1);

        String message = view.getContext().getString(R.string.app_call_phone_hint, telePhone);

        AlertDialog.newBuilder(view.getContext())
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The CALL_PHONE permission is requested only after the user confirms the
                        // call; granting dials the number and denial shows a toast.
                        AndPermission.with(view.getContext())
                                .runtime()
                                .permission(Manifest.permission.CALL_PHONE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(Object o) {
                                        // The library hands over an untyped object, which is cast
                                        // to the permission list before being passed on.
                                        onPermissionResult((List) o);
                                    }

                                    public void onPermissionResult(List<String> permissions) {
                                        PhoneDialer.dial(view.getContext(), telePhone);
                                    }
                                })
                                .onDenied(new Action() {
                                    @Override
                                    public void onAction(Object o) {
                                        onPermissionResult((List) o);
                                    }

                                    public void onPermissionResult(List<String> permissions) {
                                        ToastUtils.showToast(view.getContext(),
                                                R.string.app_permission_phone_failed);
                                    }
                                })
                                .start();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


    @Override
    public void share() {
        if (storeDetails == null) return;
        ShopUtils.postShopEvent(storeDetails.getId(), 4);

        Map<String, Object> shareParams = new HashMap<>();
        // The share id is the id given through setStoreId, not the id in the loaded details.
        shareParams.put("share_id", storeId);

        ShareHelper.of(view.getContext())
                .setPlatforms(20, 22, 10, 11, 30)
                .shareContent(30, shareParams);
    }

    @Override
    public void onDestroy() {
        // Stops any running location lookup and releases the request manager, so no location or
        // network callback can reach the view after it is gone.
        stopLocation();
        requestManager.release();
    }
}
