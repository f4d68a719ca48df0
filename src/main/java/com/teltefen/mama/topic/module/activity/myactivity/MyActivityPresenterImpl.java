/*
 * Loads the user's joined activities page by page and deletes them, reporting results to a
 * MyActivityView. A shared Page tracks paging: a reload resets it, each successful response
 * replaces it with the server's page, and the next load asks for its current page plus one. All
 * requests go through one RequestManager, which onDestroy releases.
 */
package com.teltefen.mama.topic.module.activity.myactivity;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.JoinedActivity;
import com.teltefen.mama.topic.entity.wrapper.JoinedActivityWrapper;

import java.util.List;

public class MyActivityPresenterImpl implements MyActivityContract.MyActivityPresenter {

    private MyActivityContract.MyActivityView view;
    private RequestManager requestManager;
    /**
     * Holds the last page info from the server. It becomes null if a response carries no page.
     */
    private Page mPage;

    public MyActivityPresenterImpl(MyActivityContract.MyActivityView view) {
        this.view = view;
        this.requestManager = new RequestManager();
        mPage = new Page();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void loadActivities(final boolean isReload) {
        if (mPage == null) {
            mPage = new Page();
        }
        if (isReload) {
            // Resetting to 0 makes the request below ask for page 1.
            mPage.setCurrentPage(0);
        }
        ParcelableRequest<JoinedActivityWrapper> request = new ParcelableRequest<>(TopicApi.userJoin, RequestMethod.GET, JoinedActivityWrapper.class);
        // Example: after page 2 has arrived, the current page is 2, so load-more asks for page 3.
        request.add("page", mPage.getCurrentPage() + 1);
        final Page requestedPage = mPage;
        requestManager.enqueue(0, view.getContext(), request,
                new SimpleResultCallback<JoinedActivityWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<JoinedActivityWrapper> response) {
                        // A refresh that came back meanwhile has already set the list and the
                        // footer.
                        if (!isReload && requestedPage != mPage) {
                            return;
                        }
                        if (response.isSucceed()) {
                            JoinedActivityWrapper wrapper = response.get();
                            // A successful response with no wrapper or no item list is treated as
                            // a server data error.
                            if (wrapper != null && wrapper.getItemList() != null) {
                                mPage = wrapper.getPage();
                                List<JoinedActivity> activities = wrapper.getItemList();
                                // Attach the publisher's info to each joined activity
                                for (JoinedActivity activity : activities) {
                                    if (activity.getActivity() != null) {
                                        activity.getActivity().setUserInfo(activity.getUserInfo());
                                    }
                                }
                                view.showActivities(activities, isReload);
                                // More pages remain while the page count exceeds the current page.
                                // With 3 pages and current page 2, load-more stays on; at page 3
                                // it turns off. A null page turns it off.
                                view.updateLoadMore(activities.isEmpty(), mPage != null && mPage.getPageCount() > mPage.getCurrentPage());
                            } else {
                                view.showErrorRes(R.string.error_http_data_server);
                            }
                        } else {
                            view.showError(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int what, int e) {
                        view.showErrorRes(R.string.error_http_data_server);
                        view.updateLoadMore(false, true);
                    }

                    @Override
                    public void onFinish(int what) {
                        // Runs after both success and failure, so the refresh spinner always
                        // stops.
                        view.stopRefreshing();
                    }
                }, false);

    }

    @Override
    public void deleteActivity(final JoinedActivity activity) {
        // Deletion is a PUT to the delete path with the record id appended.
        RawTextRequest request = new RawTextRequest(TopicApi.activityDelete + "/" + activity.getRecordsId(), RequestMethod.PUT);
        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The view removes the same instance it asked to delete.
                    view.onActivityDeleted(activity);
                } else {
                    view.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int e) {
                // The callback's int is passed on as a string resource id.
                view.showErrorRes(e);
            }

            @Override
            public void onFinish(int what) {
                view.stopRefreshing();
            }
        }, false);
    }
}
