/*
 * Loads one module's messages from MESSAGE_LIST in pages of 20 and passes the results to View2.
 * loadMessages always requests page 1 and replaces the kept list and page. loadNextPage requests
 * the page after mPage and appends it in place to the same list object the adapter shows.
 * setMessageType must run first so requests carry the right module_id. Both loads share
 * mMessageList and mPage and are handled through callbacks given to RequestManager.enqueue.
 */
package com.teltefen.mama.mine.message.list;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.mine.entity.Message;
import com.teltefen.mama.mine.entity.MessageWrapper;

import java.util.List;

public class MessageListPresenter implements MessageListContract.Presenter {

    private MessageListContract.View2 view;
    private RequestManager requestQueue;

    public MessageListPresenter(MessageListContract.View2 view) {
        this.view = view;
        // Each presenter owns one RequestManager, which onDestroy releases.
        requestQueue = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestQueue.release();
    }

    private int mType;

    @Override
    public void setMessageType(int type) {
        // Until this is called, requests send module_id 0.
        mType = type;
    }

    /**
     * This is the same object the view's adapter holds, so appending a page in place updates the
     * shown list.
     */
    private List<Message> mMessageList;

    @Override
    public void loadMessages(boolean isLoad) {
        // Always page 1, because a refresh discards any pages loaded earlier.
        ParcelableRequest<MessageWrapper> request = new ParcelableRequest<>(ApiUrls.MESSAGE_LIST, RequestMethod.GET, MessageWrapper.class);

        request.add("page", 1)
                .add("per-page", 20)
                .add("module_id", mType);

        requestQueue.enqueue(0, view.getContext(), request, new SimpleResultCallback<MessageWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<MessageWrapper> response) {
                if (response.isSucceed()) {
                    MessageWrapper wrapper = response.get();
                    // Assigning a new list object is what makes a pending loadNextPage see a
                    // changed list and drop its result.
                    mMessageList = wrapper.getData().getMessageList();
                    // If the response has no page info, the list is treated as page 1.
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);

                    view.showMessages(mMessageList, mPage);
                } else {
                    view.showError(response.getMessage());
                }

                // The spinner is stopped after both success and a server-reported error.
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int msgId) {
                view.showErrorRes(msgId);
                view.setRefreshing(false);
            }
        }, isLoad);
    }

    /**
     * This stays null until a response sets it, and loadNextPage then asks for page 1.
     */
    private Page mPage;

    @Override
    public void loadNextPage() {
        ParcelableRequest<MessageWrapper> request = new ParcelableRequest<>(ApiUrls.MESSAGE_LIST, RequestMethod.GET, MessageWrapper.class);

        // Example: if the current page is 2, page=3 is requested; if mPage is null, page=1 is
        // requested.
        request.add("page", mPage != null ? mPage.getCurrentPage() + 1 : 1)
                .add("per-page", 20)
                .add("module_id", mType);

        // Captures the list that existed when the request was made; the response compares it by
        // identity.
        final List<Message> pagedList = mMessageList;
        requestQueue.enqueue(0, view.getContext(), request, new SimpleResultCallback<MessageWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<MessageWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mMessageList) {
                    return;
                }
                if (response.isSucceed()) {
                    MessageWrapper wrapper = response.get();

                    List<Message> messageList = wrapper.getData().getMessageList();

                    // An empty or null page means the end of the list.
                    if (messageList != null && messageList.size() > 0) {
                        // Without page info from the server, the local counter advances instead:
                        // current page 3 becomes Page(4).
                        mPage = wrapper.getPage() != null ? wrapper.getPage()
                                : new Page(mPage != null ? mPage.getCurrentPage() + 1 : 1);
                        if (mMessageList == null) {
                            // No list is shown yet, so this page becomes the shown list.
                            mMessageList = messageList;
                            view.showMessages(mMessageList, mPage);
                        } else {
                            // The list is appended in place, so the view only needs to refresh and
                            // update the footer.
                            mMessageList.addAll(messageList);
                            view.showMoreMessages(mPage);
                        }
                    } else {
                        view.showNoMoreMessages();
                    }
                } else {
                    view.showError(response.getMessage());
                    // After a server error, paging ends the same way as after an empty page.
                    view.showNoMoreMessages();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int msgId) {
                // A load-more failure ends paging and does not touch the refresh spinner, which
                // this path never turns on.
                view.showErrorRes(msgId);
                view.showNoMoreMessages();
            }
        }, false);
    }
}
