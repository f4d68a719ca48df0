/*
 * Drives a store search screen: it keeps keyword history in the local database, runs paged store
 * searches against the server, and lets the user navigate to or call a found store. startLocation
 * takes a single location fix and keeps it in lastLocation. Once a fix is held, buildStoreRequest
 * adds it to every request, and it serves as the navigation origin. search saves the query in
 * mQuery, so refreshStores and loadMoreStores repeat the same query. A first page replaces
 * storeList and mPage, and each later page is appended to storeList, with results and errors
 * reported back through the view interface.
 */
package com.teltefen.mama.launcher.search;

import android.content.DialogInterface;
import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.db.DaoManager;
import com.teltefen.mama.base.db.SearchRecord;
import com.teltefen.mama.base.db.SearchRecordDao;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.LocationHelper;
import com.teltefen.mama.base.util.PhoneDialer;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.store.entity.StoreListWrapper;

import java.util.Collections;
import java.util.List;

public class SearchStorePresenter
        implements AMapLocationListener, SearchContract.LocationSearchPresenter {

    private SearchContract.StoreSearchView<StoreDetailsInfo> view;
    private LocationHelper locationClient;

    private RequestManager requestQueue;

    /**
     * Set by the location callback and never cleared here. While null, requests carry no
     * coordinates and tapping a store reports a location failure instead of navigating.
     */
    private AMapLocation lastLocation;

    /**
     * Query of the last search call, reused by every request buildStoreRequest makes, including
     * refresh and load-more.
     */
    private String mQuery;

    /**
     * Snapshot from the last loadSearchRecords call. clearSearchRecords deletes the rows but does
     * not reassign this list.
     */
    private List<SearchRecord> searchRecords;
    /**
     * Stores currently shown. A first-page result replaces it, load-more appends to it, and the
     * tap and long-press handlers index it with the view's positions.
     */
    private List<StoreDetailsInfo> storeList;
    /**
     * Paging state of the last successful page; loadMoreStores asks for its current page plus one.
     */
    private Page mPage;

    public SearchStorePresenter(SearchContract.StoreSearchView<StoreDetailsInfo> view) {
        this.view = view;
        requestQueue = new RequestManager();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only one fix is kept: the first callback saves it and stops the client. stopLocation
        // nulls the client, so a later startLocation can begin a fresh fix.
        lastLocation = location;
        stopLocation();
    }

    @Override
    public void startLocation() {
        // The null check keeps a second call from starting another helper while a fix is still
        // pending.
        if (locationClient == null) {
            locationClient = new LocationHelper(view.getContext(), true);
            locationClient.addListener(this);
            locationClient.startLocation();
        }
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
    }

    /**
     * Reads every history row whose commit type is 101. This is the same value search writes and
     * clearSearchRecords deletes, so the three stay on one set of rows.
     */
    @Override
    public void loadSearchRecords() {
        // 查询店铺类型的搜索记录
        searchRecords = DaoManager.getInstance()
                .getSearchRecordDao()
                .queryBuilder()
                .where(SearchRecordDao.Properties.commitTypeProperty.eq(101))
                .list();
        // searchRecords is what searchRecordAt() indexes into, so positions refer to this list.
        view.showSearchRecords(searchRecords);
    }

    /**
     * Deletes the 101-typed rows with one bulk query rather than loading them first.
     */
    @Override
    public void clearSearchRecords() {
        // 清空店铺类型的搜索记录
        DaoManager.getInstance()
                .getSearchRecordDao()
                .queryBuilder()
                .where(SearchRecordDao.Properties.commitTypeProperty.eq(101))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // The view gets an empty list directly instead of a second database query.
        view.showSearchRecords(Collections.<SearchRecord>emptyList());
    }

    /**
     * position indexes searchRecords as last loaded. The spinner is switched on here because
     * search itself does not, and the search callbacks switch it off.
     */
    @Override
    public void searchRecordAt(int position) {
        view.setRefreshing(true);
        search(searchRecords.get(position).getKey());
    }

    @Override
    public void search(String query) {
        this.mQuery = query;

        // An empty or null query shows the history instead of searching: no record is written and
        // no request is sent, yet mQuery is still overwritten with it.
        if (TextUtils.isEmpty(mQuery)) {
            loadSearchRecords();
            return;
        }

        // 记录搜索
        SearchRecord record = new SearchRecord();
        // The keyword is saved before the request is sent, so it stays in the history even if the
        // search fails.
        record.setCommitType(101);
        record.setKey(mQuery);
        DaoManager.getInstance().getSearchRecordDao().insertOrReplace(record);

        // 请求数据
        ParcelableRequest<StoreListWrapper> request = buildStoreRequest();
        // A new search always starts at page 1, and its result replaces storeList and mPage.
        request.add("page", 1);
        requestQueue.enqueue(
                0,
                view.getContext(),
                request,
                new SimpleResultCallback<StoreListWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<StoreListWrapper> response) {
                        if (response.isSucceed()) {
                            StoreListWrapper wrapper = response.get();
                            storeList = wrapper.getStoreList();
                            // When the server sends no paging info, page 1 is assumed, so the next
                            // loadMoreStores asks for page 2.
                            mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);

                            view.showStoreList(storeList, mPage);
                        } else {
                            view.showError(response.getMessage());
                        }

                        // The spinner is turned off after both success and server error, and
                        // onFailure does the same for transport failures.
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(int what, @StringRes int message) {
                        view.showErrorResource(message);
                        view.setRefreshing(false);
                    }
                },
                false
        );
    }

    @Override
    public void refreshStores() {
        // Same request and handling as search but without saving a history record, so this reloads
        // page 1 for the current mQuery and lastLocation.
        ParcelableRequest<StoreListWrapper> request = buildStoreRequest();
        request.add("page", 1);
        requestQueue.enqueue(
                0,
                view.getContext(),
                request,
                new SimpleResultCallback<StoreListWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<StoreListWrapper> response) {
                        if (response.isSucceed()) {
                            StoreListWrapper wrapper = response.get();
                            storeList = wrapper.getStoreList();
                            mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);

                            view.showStoreList(storeList, mPage);
                        } else {
                            view.showError(response.getMessage());
                        }

                        view.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(int what, @StringRes int message) {
                        view.showErrorResource(message);
                        view.setRefreshing(false);
                    }
                },
                false
        );
    }

    @Override
    public void loadMoreStores() {
        ParcelableRequest<StoreListWrapper> request = buildStoreRequest();
        // Example: with mPage at page 2 this requests page 3.
        request.add("page", mPage.getCurrentPage() + 1);

        // Captures the list's identity at send time, so the callback can tell whether a newer
        // first page has replaced it.
        final List<StoreDetailsInfo> pagedList = storeList;
        requestQueue.enqueue(
                0,
                view.getContext(),
                request,
                new SimpleResultCallback<StoreListWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<StoreListWrapper> response) {
                        // A search or refresh that came back meanwhile has already set the list
                        // and the footer.
                        if (pagedList != storeList) {
                            return;
                        }
                        if (response.isSucceed()) {
                            StoreListWrapper wrapper = response.get();
                            List<StoreDetailsInfo> list = wrapper.getStoreList();
                            // An empty or missing page ends loading without touching mPage, so the
                            // next load-more asks for the same page number again.
                            if (list != null && list.size() > 0) {
                                // Without server paging info the requested number is assumed; for
                                // example, from page 2 the fallback is Page(3).
                                mPage = wrapper.getPage() != null ? wrapper.getPage()
                                        : new Page(mPage.getCurrentPage() + 1);
                                // Items are appended in place to storeList, the list last passed
                                // to showStoreList, and only the new paging state is reported.
                                storeList.addAll(list);
                                view.showPageState(mPage);
                            } else {
                                view.stopLoadMore();
                            }
                        } else {
                            view.showError(response.getMessage());
                            view.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(int what, @StringRes int message) {
                        view.showErrorResource(message);
                        view.stopLoadMore();
                    }
                },
                false
        );
    }

    private ParcelableRequest<StoreListWrapper> buildStoreRequest() {
        ParcelableRequest<StoreListWrapper> request = new ParcelableRequest<>(
                ApiUrls.SEARCH_STORE,
                RequestMethod.GET,
                StoreListWrapper.class
        );
        // 添加查询参数
        request.add("q", mQuery).add("per-page", 40);
        // Every request shares the query and a page size of 40, and the caller adds the page
        // number. Coordinates are included only once a location fix exists.
        if (lastLocation != null) {
            request.add("lat", lastLocation.getLatitude())
                    .add("lng", lastLocation.getLongitude());
        }
        return request;
    }

    @Override
    public void onStoreItemTap(final int position) {
        StoreDetailsInfo item = storeList.get(position);
        // A store whose latitude or longitude is exactly 0, or whose address is empty, counts as
        // having no usable position.
        if (item.getLat() == 0 || item.getLng() == 0 || TextUtils.isEmpty(item.getAddress())) {
            view.showErrorResource(R.string.app_store_list_navigation_failed_store);
            return;
        }

        // The origin is the saved fix and the target is the store. The URL built from both is
        // opened through the in-app navigation route.
        if (lastLocation != null) {
            MMLatLng latLng = new MMLatLng();
            latLng.setLatitude(lastLocation.getLatitude());
            latLng.setLongitude(lastLocation.getLongitude());
            latLng.setAddress(lastLocation.getAddress());

            MMLatLng target = new MMLatLng();
            target.setLatitude(item.getLat());
            target.setLongitude(item.getLng());
            target.setAddress(item.getAddress());

            String url = ApiUrls.buildNavigationUrl(latLng, target, true);

            // 网页导航
            ARouter.getInstance()
                    .build("/app/store/navigation")
                    .withString("KEY_BROWSE_TARGET_URL", url)
                    .navigation();
        } else {
            // 定位失败
            view.showErrorResource(R.string.app_store_list_navigation_failed_location);
        }
    }

    @Override
    public void onStoreItemLongPress(final int position) {
        // Calling needs the CALL_PHONE runtime permission. The phone number is read from storeList
        // when the grant arrives, not at the moment of the press.
        AndPermission.with(view.getContext())
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        PhoneDialer.call(
                                view.getContext(),
                                storeList.get(position).getTelphone()
                        );
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // On denial, a non-cancelable dialog explains the problem, and its only
                        // button just closes it.
                        AlertDialog.newBuilder(view.getContext())
                                .setCancelable(false)
                                .setTitle(R.string.title_dialog)
                                .setMessage(R.string.app_store_list_navigation_permission_failed)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                })
                .start();
    }

    @Override
    public void onDestroy() {
        // Stops any pending location fix and calls release on the request manager shared by
        // search, refresh and load-more.
        stopLocation();
        requestQueue.release();
    }
}
