/*
 * Loads the home page's module list, pages more hot topics into it and reports each result to a
 * HomeContract.View. loadCache and refresh fill the shared modules list, and set mPage from the
 * first item of the "app_hot_post" module. loadMore then requests the page after mPage and appends
 * the returned topics to that module's first item, so one of the loads must have succeeded first.
 * follow and unfollow send a request to the focus-store URL with the topic's user id, then set its
 * fan flag to 1 or 0 on success. Every request goes through one RequestManager, which is released
 * in onDestroy.
 */
package com.teltefen.mama.home;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.home.adapter.HotTopicAdapter;
import com.teltefen.mama.home.entity.HotTopic;
import com.teltefen.mama.home.entity.Module;
import com.teltefen.mama.home.entity.ModuleItem;

import java.util.List;

/**
 * @描述 首页逻辑实现
 */
public class HomePresenter implements HomeContract.Presenter {

    /**
     * Shared by every path below and null until a load fills it. loadCache and a non-cached,
     * non-empty refresh replace it; loadMore and getHotTopics read it.
     */
    private List<Module> modules;
    /**
     * Paging state of the hot-post module. loadMore reads getCurrentPage() from it without a null
     * check, so a load must have set it before loadMore runs.
     */
    private Page mPage;

    private HomeContract.View view;

    private RequestManager httpClient;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
        this.httpClient = new RequestManager();
    }

    @Override
    public void loadCache() {
        // Reads only the cached response stored under the same key that refresh uses, and makes no
        // network call.
        ListRequest<Module> request = new ListRequest<>(HomeUrls.indexUrl, RequestMethod.GET, Module.class);
        //  display cache
        request.setCacheKey("HOME_KEY_CACHE_HOME").setCacheMode(CacheMode.ONLY_READ_CACHE);
        httpClient.execute(0, view.getContext(), request, new SimpleResultCallback<List<Module>>() {

            @Override
            public void onResponse(int what, ApiResponse<List<Module>> response) {
                // A failed or empty cache read shows nothing and does not call hideLoading.
                if (response.isSucceed()) {
                    modules = response.get();
                    if (null != modules && modules.size() > 0) {
                        for (Module module : modules) {
                            // The loop does not break, so when several "app_hot_post" modules have
                            // items, the page of the last one wins.
                            if ("app_hot_post".equals(module.getType())) {
                                List<ModuleItem> moduleItemList = module.getModuleItemList();
                                if (moduleItemList != null && moduleItemList.size() > 0) {
                                    ModuleItem moduleItem = moduleItemList.get(0);
                                    mPage = moduleItem.getPage();
                                }
                            }
                        }
                        // mPage can still be null here when no hot-post module has items, or it
                        // can keep a page from an earlier load.
                        view.showModules(modules, mPage);
                    }
                }
            }
        }, false);
    }

    @Override
    public void refresh() {
        ListRequest<Module> request = new ListRequest<>(HomeUrls.indexUrl, RequestMethod.GET, Module.class);
        //  request net first
        request.setCacheKey("HOME_KEY_CACHE_HOME").setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        httpClient.execute(0, view.getContext(), request, new SimpleResultCallback<List<Module>>() {

            @Override
            public void onResponse(int what, ApiResponse<List<Module>> response) {
                if (response.isSucceed()) {
                    // A cached answer, served after the network fails, is ignored so the modules
                    // already shown stay. Only hideLoading runs.
                    if (!response.isFromCache()) {
                        List<Module> result = response.get();
                        if (null != result && result.size() > 0) {
                            modules = result;

                            for (Module module : modules) {
                                if ("app_hot_post".equals(module.getType())) {
                                    List<ModuleItem> moduleItemList = module.getModuleItemList();
                                    if (moduleItemList != null && moduleItemList.size() > 0) {
                                        ModuleItem moduleItem = moduleItemList.get(0);
                                        mPage = moduleItem.getPage();
                                    }
                                }
                            }
                            view.showModules(modules, mPage);
                        } else {
                            //  data null for empty
                            updateEmptyState();
                            view.showMessage(R.string.error_http_data_server);
                        }
                    }
                } else {
                    updateEmptyState();
                    view.showErrorMessage(response.getMessage());
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(int what, int code) {
                // code is passed straight to showMessage as a string resource id.
                view.showMessage(code);
                view.hideLoading();
            }
        }, false);
    }

    /**
     * Shows the empty page only when no modules are held, so a failed refresh over loaded data
     * keeps the old content on screen.
     */
    private void updateEmptyState() {
        if (null == modules || modules.size() <= 0) {
            //  no modules to empty
            view.showEmpty();
        }
    }

    @Override
    public void loadMore() {
        // Asks for the next page of "best" posts; for example, with currentPage 2 the request
        // sends page=3.
        ParcelableRequest<ModuleItem> request = new ParcelableRequest<>(HomeUrls.postUrl, RequestMethod.GET, ModuleItem.class);
        request.add("best", 1)
                .add("page", mPage.getCurrentPage() + 1);
        httpClient.execute(0, view.getContext(), request, new SimpleResultCallback<ModuleItem>() {

            @Override
            public void onResponse(int what, ApiResponse<ModuleItem> response) {
                // The body is read without checking isSucceed(). A null item ends paging and shows
                // a "no more" message.
                ModuleItem moduleItem = response.get();
                if (moduleItem != null) {
                    List<HotTopic> hotTopics = moduleItem.getItems();

                    if (hotTopics == null || hotTopics.size() == 0) {
                        view.onNoMoreData();
                        return;
                    }
                    // Records whether any "app_hot_post" module was found. Without one, the
                    // fetched topics are dropped and paging ends.
                    boolean addData = false;
                    for (Module module : modules) {

                        if ("app_hot_post".equals(module.getType())) {
                            List<ModuleItem> moduleItemList = module.getModuleItemList();
                            if (moduleItemList != null && moduleItemList.size() > 0) {

                                ModuleItem hotPostItem = moduleItemList.get(0);
                                List<HotTopic> items = hotPostItem.getItems();
                                if (items != null) {
                                    // Appends in place to the list held inside modules, so a later
                                    // getHotTopics call returns the grown list.
                                    items.addAll(hotTopics);
                                }
                            }
                            // The page advances and is shown for each matching module, even when
                            // its item list was missing and nothing was appended.
                            mPage = moduleItem.getPage();
                            view.showPage(mPage);
                            addData = true;
                        }
                    }
                    if (!addData) {
                        view.onNoMoreData();
                    }
                } else {
                    view.onNoMoreData();
                    view.showMessage(R.string.home_hot_topic_not_more);
                }
            }

            @Override
            public void onFailure(int what, int code) {
                // Any request failure ends paging without a message.
                view.onNoMoreData();
            }
        }, false);
    }

    @Override
    public void follow(HotTopic hotTopic, HotTopicAdapter.FollowCallback callback) {
        RawTextRequest request = new RawTextRequest(HomeUrls.focusStoreUrl, RequestMethod.GET);
        // Sends type 30 and the topic's user id as focus_id.
        request.add("type", 30)
                .add("focus_id", hotTopic.getUserId());
        httpClient.execute(0, view.getContext(), request, new SimpleResultCallback<String>() {

            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    String result = response.get();
                    // A succeeded response with a null body sets no flag and calls neither
                    // callback.
                    if (result != null) {
                        hotTopic.setIsFans(1);
                        callback.onFollowSuccess();
                    }
                } else {
                    callback.onFollowFailure();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int code) {
                callback.onFollowFailure();
            }
        }, false);
    }

    @Override
    public void unfollow(HotTopic hotTopic, HotTopicAdapter.FollowCallback callback) {
        RawTextRequest request = new RawTextRequest(HomeUrls.focusStoreUrl, RequestMethod.GET);
        request.add("type", 30);
        request.add("focus_id", hotTopic.getUserId());
        httpClient.execute(0, view.getContext(), request, new SimpleResultCallback<String>() {

            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                // Any succeeded response counts here, whatever its body.
                if (response.isSucceed()) {
                    hotTopic.setIsFans(0);
                    callback.onFollowSuccess();
                } else {
                    callback.onFollowFailure();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int code) {
                callback.onFollowFailure();
            }
        }, false);
    }

    @Override
    public List<HotTopic> getHotTopics() {
        if (modules == null) {
            return null;
        }
        // Unlike the load paths, this stops at the first matching module whose first item is
        // non-null. It returns null when there is none.
        List<HotTopic> topics = null;
        for (Module module : modules) {
            if ("app_hot_post".equals(module.getType())) {
                List<ModuleItem> moduleItemList = module.getModuleItemList();
                if (moduleItemList != null && moduleItemList.size() > 0) {

                    ModuleItem moduleItem = moduleItemList.get(0);
                    if (moduleItem != null) {

                        topics = moduleItem.getItems();
                        break;
                    }
                }
            }
        }
        return topics;
    }

    @Override
    public void onDestroy() {
        // Releases the RequestManager that every request above goes through; call it when the
        // screen is destroyed.
        httpClient.release();
    }

}
