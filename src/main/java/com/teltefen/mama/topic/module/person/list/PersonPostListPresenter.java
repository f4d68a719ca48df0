/*
 * Loads one user's posts page by page and forwards follow and unfollow requests, all through one
 * RequestManager that onDestroy releases. Paging state lives in mPage. Each successful reply that
 * carries a page replaces mPage with the server's page, so the next request follows from what the
 * server last returned.
 */
package com.teltefen.mama.topic.module.person.list;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.request.TopicApi;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.wrapper.HotTopicWrapper;
import com.teltefen.mama.topic.url.TopicUrls;

public class PersonPostListPresenter implements PersonPostListContract.Presenter {
    private PersonPostListContract.View2 view;

    private Page mPage;
    private RequestManager requestManager;

    public PersonPostListPresenter(PersonPostListContract.View2 view) {
        this.view = view;

        requestManager = new RequestManager();
        mPage = new Page();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void loadPosts(String userId, final boolean isRefresh) {
        // Resetting to 0 makes the request below ask for page 1; otherwise it asks for the page
        // after the last one received.
        if (isRefresh) mPage.setCurrentPage(0);

        ParcelableRequest<HotTopicWrapper> request = new ParcelableRequest<>(TopicUrls.post,
            RequestMethod.GET, HotTopicWrapper.class);

        request.add("user_id", userId);
        request.add("page", mPage.getCurrentPage() + 1);

        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<HotTopicWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<HotTopicWrapper> response) {
                if (response.isSucceed()) {
                    HotTopicWrapper wrapper = response.get();
                    // Only a reply with a wrapper and an item list updates mPage and the view;
                    // otherwise a server data error is shown and the paging state stays as it was.
                    if (wrapper != null && wrapper.getItemList() != null) {
                        if (wrapper.getPage() != null) mPage = wrapper.getPage();
                        view.onTopicsLoaded(wrapper.getItemList(), isRefresh);
                        // hasNext compares the page count with the current page: page 2 of 5 gives
                        // true, page 5 of 5 gives false, and a missing page gives false.
                        view.setLoadMoreState(wrapper.getItemList().isEmpty(), wrapper.getPage() != null &&
                            mPage.getPageCount() > mPage.getCurrentPage());
                    } else view.showErrorRes(R.string.error_http_data_server);
                } else view.showError(response.getMessage());
            }

            @Override
            public void onFailure(int what, int errorRes) {
                view.showErrorRes(R.string.error_http_data_server);
            }

            @Override
            public void onFinish(int what) {
                // Every load ends by hiding the spinner that loadData or the result handling
                // turned on.
                view.hideRefresh();
            }
        }, false);
    }

    @Override
    public void loadFocusedUser(String userId, SimpleResultCallback<FocusedUser> callback) {
        // Uses the view's context and the shared requestManager, the same one the list requests go
        // through.
        TopicApi.requestFocusedUsers(requestManager, view.getContext(), 30, userId, callback);
    }

    @Override
    public void cancelFocusUser(String userId, SimpleResultCallback<String> callback) {
        TopicApi.requestFocusStore(requestManager, view.getContext(), 30, userId, callback);
    }
}
