/*
 * Loads three paged feeds for the focus screen over HTTP and passes the results to the
 * TopicFocusView. resetData fetches the first ten focused topics. loadHotTopics and loadMessages
 * request the page after the one the server last reported, replace or extend a cached list, and
 * report whether more pages exist. The cached lists also mark load state: getHotTopics and
 * getMessages start a refreshing load while their list is null, and clearData sets both back to
 * null so the next get reloads. All requests go through one RequestManager, which onDestroy
 * releases.
 */
package com.teltefen.mama.topic.module.focus;

import android.support.annotation.NonNull;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.Message;
import com.teltefen.mama.topic.entity.wrapper.FocusedTopicWrapper;
import com.teltefen.mama.topic.entity.wrapper.FocusedUserWrapper;
import com.teltefen.mama.topic.entity.wrapper.MessageWrapper;

import java.util.ArrayList;
import java.util.List;

public class FocusPresenter implements TopicFocusContract.TopicFocusPresenter {
    private TopicFocusContract.TopicFocusView view;
    private RequestManager httpManager;
    /**
     * Null until the first successful message load and again after clearData; getMessages starts a
     * load whenever it finds null here.
     */
    private List<Message> mMessageList;
    /**
     * Paging state for the focused-user feed; each successful response that carries a Page
     * replaces it.
     */
    private Page userPage = new Page();
    private Page messagePage = new Page();
    /**
     * Null until the first successful hot-topic load and again after clearData; it is replaced on
     * refresh and appended to on load-more.
     */
    private List<HotTopic> hotTopics;

    public FocusPresenter(TopicFocusContract.TopicFocusView view) {
        this.view = view;
        httpManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        // Every request this presenter makes goes through this manager, so call this when the view
        // is destroyed.
        httpManager.release();
    }

    @Override
    public void resetData() {
        // This load always asks for page 1 with 10 items, keeps no paging state, and passes the
        // items straight to the view.
        ParcelableRequest<FocusedTopicWrapper> request = new ParcelableRequest<>(TopicApi.FOCUSED_TOPICS, RequestMethod.GET, FocusedTopicWrapper.class);
        request.add("per-page", 10);
        request.add("page", 1);
        httpManager.request(0, view.getContext(), request, new SimpleResultCallback<FocusedTopicWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<FocusedTopicWrapper> response) {
                if (response.isSucceed()) {
                    FocusedTopicWrapper data = response.get();
                    // A successful response with no body or no item list is shown as a server data
                    // error, not as an empty list.
                    if (data == null || data.getItemList() == null) {
                        view.showErrorRes(R.string.error_http_data_server);
                        return;
                    }
                    view.showFocusedTopics(data.getItemList());
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }
        }, false);
    }

    @Override
    public void loadHotTopics(final boolean refresh) {
        // A refresh rewinds to page 0 so the request asks for page 1. A load-more keeps the
        // server's last current page, so a current page of 2 requests page 3.
        if (refresh) userPage.setCurrentPage(0);
        ParcelableRequest<FocusedUserWrapper> request = new ParcelableRequest<>(TopicApi.FOCUSED_USERS, RequestMethod.GET, FocusedUserWrapper.class);
        request.add("page", userPage.getCurrentPage() + 1);
        // Remembers which list object was current when the request was sent. The callback compares
        // it with the field to detect that a refresh or clearData swapped the list while the
        // request was in flight.
        final List<HotTopic> pagedList = hotTopics;
        httpManager.request(0, view.getContext(), request, new SimpleResultCallback<FocusedUserWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<FocusedUserWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (!refresh && pagedList != hotTopics) {
                    return;
                }
                if (response.isSucceed()) {
                    FocusedUserWrapper data = response.get();
                    if (data == null || data.getItemList() == null) {
                        view.showErrorRes(R.string.error_http_data_server);
                        return;
                    }
                    // The server's Page replaces the local one only when it is present, so a later
                    // loadUsers(false) still has a page to read.
                    Page page = data.getPage();
                    if (page != null) userPage = page;
                    // Users without post info are dropped, so fewer topics than users can be
                    // appended.
                    List<HotTopic> reload = convertToTopics(data);
                    // Without a prior successful refresh, this page becomes the shown list.
                    if (refresh || hotTopics == null) {
                        hotTopics = reload;
                    } else {
                        hotTopics.addAll(reload);
                    }
                    view.showHotTopics(hotTopics);
                    // More pages exist while the page count exceeds the current page, e.g. 3 > 2.
                    view.setLoadMoreStatus(hotTopics.isEmpty(), page != null && page.getPageCount() > page.getCurrentPage());
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFinish(int what) {
                // Hides the indicator that getHotTopics shows before its first load.
                view.hideRefreshing();
            }
        }, false);
    }

    @Override
    public void loadMessages(final boolean refresh) {
        // Same rewind as for hot topics, applied to the separate message paging state.
        if (refresh) messagePage.setCurrentPage(0);
        ParcelableRequest<MessageWrapper> request = new ParcelableRequest<>(TopicApi.FOCUSED_MESSAGES, RequestMethod.GET, MessageWrapper.class);
        request.add("page", messagePage.getCurrentPage() + 1);
        // Same identity snapshot as in loadHotTopics, taken for the message list.
        final List<Message> pagedList = mMessageList;
        httpManager.request(0, view.getContext(), request, new SimpleResultCallback<MessageWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<MessageWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (!refresh && pagedList != mMessageList) {
                    return;
                }
                if (response.isSucceed()) {
                    MessageWrapper data = response.get();
                    if (data == null || data.getItemList() == null) {
                        view.showErrorRes(R.string.error_http_data_server);
                        return;
                    }
                    Page page = data.getPage();
                    if (page != null) messagePage = page;
                    List<Message> messages = data.getItemList();
                    // Without a prior successful refresh, this page becomes the shown list.
                    if (refresh || mMessageList == null) {
                        mMessageList = messages;
                    } else {
                        mMessageList.addAll(messages);
                    }
                    view.showMessages(mMessageList);
                    // Uses the same more-pages test as hot topics: a pageCount of 5 with a
                    // currentPage of 5 reports no more pages.
                    view.setLoadMoreStatus(mMessageList.isEmpty(), page != null && page.getPageCount() > page.getCurrentPage());
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFinish(int what) {
                view.hideRefreshing();
            }

            @Override
            public void onFailure(int what, int code) {
            }
        }, false);
    }


    @Override
    public List<Message> getMessages() {
        if (mMessageList == null) {
            // The indicator is shown before the load starts; the load's onFinish hides it again.
            view.showRefreshing();
            loadMessages(true);
        }
        // Returns the field as it stands at this moment; the loaded list reaches the view through
        // showMessages.
        return mMessageList;
    }

    @Override
    public List<HotTopic> getHotTopics() {
        if (hotTopics == null) {
            view.showRefreshing();
            loadHotTopics(true);
        }
        return hotTopics;
    }

    @Override
    public void clearData() {
        // Nulling both lists makes the next getter call reload from page 1. Load-more responses
        // still in flight then fail the identity check and discard themselves.
        mMessageList = null;
        hotTopics = null;
    }

    /**
     * Builds a new list of each user's post and copies the user's info onto it. When no user has a
     * post it returns an empty list, never null.
     */
    @NonNull
    private List<HotTopic> convertToTopics(FocusedUserWrapper data) {
        List<HotTopic> reload = new ArrayList<>();
        for (FocusedUser user : data.getItemList()) {
            HotTopic info = user.getPostInfo();
            if (info != null) {
                info.setUserInfo(user.getUserInfo());
                reload.add(info);
            }
        }
        return reload;
    }
}
