/*
 * Fetches the star list for a zan id and type through a RequestManager and passes the results to
 * the view. Follow and unfollow go to FollowRequests on the same queue. The presenter keeps the
 * Page returned by the server, replacing it after each good response, and releases the queue in
 * onDestroy, which the view calls when it is destroyed. Every load ends in onFinish, which hides
 * the refresh spinner whether the load succeeded or failed.
 */
package com.teltefen.mama.topic.module.zanlist;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.wrapper.StarWrapper;
import com.teltefen.mama.topic.util.FollowRequests;

public class ZanListPresenterImpl implements ZanListContract.ZanListPresenter {

    private RequestManager requestQueue;

    private ZanListContract.ZanListView view;

    private Page mPage;

    public ZanListPresenterImpl(ZanListContract.ZanListView view) {
        this.view = view;
        this.requestQueue = new RequestManager();
        mPage = new Page();
    }

    @Override
    public void onDestroy() {
        requestQueue.release();
    }

    @Override
    public void loadStars(int type, String zanId, boolean isRefresh) {
        // Resetting the local page counter makes the request below ask for page 1.
        if (isRefresh) mPage.setCurrentPage(0);
        ParcelableRequest<StarWrapper> request = new ParcelableRequest<>(TopicApi.zan, RequestMethod.GET, StarWrapper.class);
        request.add("zan_id", zanId);
        request.add("type", type);
        request.add("page", mPage.getCurrentPage() + 1);

        requestQueue.enqueue(0, view.getContext(), request, new SimpleResultCallback<StarWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StarWrapper> response) {
                if (response.isSucceed()) {
                    StarWrapper wrapper = response.get();
                    if (wrapper != null && wrapper.getItemList() != null) {
                        // The server's page, when sent, replaces the local one; without one,
                        // load-more stops. The load-more flag is true only while pageCount is
                        // above currentPage: pageCount 3 and currentPage 2 gives true, and 3 and
                        // 3 gives false.
                        Page page = wrapper.getPage();
                        if (page != null) mPage = page;
                        view.showStars(wrapper.getItemList(), mPage.getTotalCount(), isRefresh);
                        view.setLoadMoreFinished(wrapper.getItemList().isEmpty(),
                                page != null && (page.getPageCount() > page.getCurrentPage()));
                    } else {
                        // A successful response with no wrapper or no item list is shown as a
                        // server data error.
                        view.showErrorRes(R.string.error_http_data_server);
                    }
                } else {
                    // A failed response shows the server's own message text.
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int code) {
                // A transport failure shows the generic server data error whatever the code.
                view.showErrorRes(R.string.error_http_data_server);
            }


            @Override
            public void onFinish(int what) {
                view.hideRefreshing();
            }
        },false);
    }

    @Override
    public void followUser(String id, SimpleResultCallback<FocusedUser> callback) {
        // Queued on the same RequestManager that onDestroy releases.
        FollowRequests.requestFocusedUsers(requestQueue, view.getContext(), 30, id, callback);
    }

    @Override
    public void unfollowUser(String id, SimpleResultCallback<String> callback) {
        FollowRequests.requestFocusStore(requestQueue, view.getContext(), 30, id, callback);
    }
}
