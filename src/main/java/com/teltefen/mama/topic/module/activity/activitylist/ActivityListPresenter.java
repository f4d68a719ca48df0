/*
 * Loads the paged activity list for the user's city and pushes each page to the view. The
 * constructor works out cityCode once from the stored location. start() then shows page 1 straight
 * from the cache. loadActivities fetches page 1 on refresh, or the next page otherwise, and tries
 * the network before the cache. Both requests carry page and city and use a cache key built from
 * those parameters. Each success replaces mPage with the returned paging info, which later calls
 * read to pick the next page number; onDestroy releases the request manager.
 */
package com.teltefen.mama.topic.module.activity.activitylist;

import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.tools.MultiValueMap;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.wrapper.ActivityWrapper;

import java.util.Set;

public class ActivityListPresenter implements TopicActivityContract.TopicActivityPresenter {

    private RequestManager requestHelper;
    /**
     * Paging state from the last successful response; its current page decides which page
     * loadActivities asks for next.
     */
    private Page mPage;
    private TopicActivityContract.TopicActivityView view;
    /**
     * Stays null when no location is stored.
     */
    private String cityCode;//城市编号

    public ActivityListPresenter(TopicActivityContract.TopicActivityView view) {
        this.view = view;
        this.requestHelper = new RequestManager();
        this.mPage = new Page();
        loadCityCode();
    }

    private void loadCityCode() {
        MMLatLng latLng = AccountManager.getInstance().getLocation();
        if (latLng != null) {
            cityCode = latLng.getAddressCode();
            // Example: an address code of 330106 becomes 330100; codes that are empty or two
            // characters or fewer are kept as they are.
            if (!TextUtils.isEmpty(cityCode) && cityCode.length() > 2) {
                // 将末两位替换为00，得到城市编号
                cityCode = cityCode.substring(0, cityCode.length() - 2) + "00";
            }
        }
    }

    @Override
    public void start() {
        ParcelableRequest<ActivityWrapper> request = new ParcelableRequest<>(TopicApi.activity, RequestMethod.GET, ActivityWrapper.class);
        request.add("page", 1)
                .add("city", cityCode);
        // Reads the cached copy only. Nothing is shown unless a succeeded response with a non-null
        // item list comes back, and this path shows no error message.
        request.setCacheKey(buildRequestUrl(request)).setCacheMode(CacheMode.ONLY_READ_CACHE);

        requestHelper.enqueue(0, view.getContext(), request,
                new SimpleResultCallback<ActivityWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<ActivityWrapper> response) {
                        if (response.isSucceed()) {
                            ActivityWrapper wrapper = response.get();
                            if (wrapper != null && wrapper.getItemList() != null) {
                                mPage = wrapper.getPage();
                                view.showActivities(wrapper.getItemList(), true);
                                // The second argument says more pages remain: page 2 of 5 gives
                                // true, while page 5 of 5 or a null page gives false.
                                view.setLoadingState(wrapper.getItemList().isEmpty(), mPage == null ?
                                        false : mPage.getPageCount() > mPage.getCurrentPage());
                            }
                        }
                    }
                }, false);
    }

    @Override
    public void loadActivities(final boolean isRefresh) {
        // Setting page 0 makes the request below ask for page 1; otherwise it asks for the current
        // page plus one.
        if (mPage == null) {
            mPage = new Page();
        }
        if (isRefresh) {
            mPage.setCurrentPage(0);
        }
        ParcelableRequest<ActivityWrapper> request = new ParcelableRequest<>(TopicApi.activity, RequestMethod.GET, ActivityWrapper.class);
        request.add("page", mPage.getCurrentPage() + 1)
                .add("city", cityCode);
        request.setCacheKey(buildRequestUrl(request)).setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        final Page requestedPage = mPage;
        requestHelper.enqueue(0, view.getContext(), request,
                new SimpleResultCallback<ActivityWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<ActivityWrapper> response) {
                        // A refresh that came back meanwhile has already set the list and the
                        // footer.
                        if (!isRefresh && requestedPage != mPage) {
                            return;
                        }
                        if (response.isSucceed()) {
                            ActivityWrapper wrapper = response.get();
                            if (wrapper != null && wrapper.getItemList() != null) {
                                mPage = wrapper.getPage();
                                // Passes isRefresh through so the view can tell a first page from
                                // a following one.
                                view.showActivities(wrapper.getItemList(), isRefresh);
                                view.setLoadingState(wrapper.getItemList().isEmpty(), mPage == null ?
                                        false : mPage.getPageCount() > mPage.getCurrentPage());
                            } else {
                                view.showMessageRes(R.string.error_http_data_server);
                            }
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int what, int responseCode) {
                        view.showMessageRes(R.string.error_http_data_server);
                        view.setLoadingState(false, true);
                    }

                    @Override
                    public void onFinish(int what) {
                        // Hides the refresh indicator whichever of the branches above ran.
                        view.hideRefresh();
                    }
                }, false);
    }

    /**
     * 这里修改了下缓存Key
     */
    private String buildRequestUrl(ParcelableRequest<ActivityWrapper> request) {
        // Builds the key as the API path followed by one "/key=value" segment per parameter, in
        // the map's key order, e.g. path + "/page=2/city=330100"; the value text is whatever
        // params.ab(key) yields.
        String url = TopicApi.activity;
        MultiValueMap<String, Object> params = request.getParamKeyValues();
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            url = url + "/" + key + "=" + params.ab(key);
        }
        return url;
    }

    @Override
    public void onDestroy() {
        // Hands cleanup to the request manager's release when the view goes away.
        requestHelper.release();
    }

}
