/*
 * Loads pages of messages for the view and keeps the paging position between calls. loadTrends
 * asks for the page after the stored one, resetting first on refresh. A successful reply updates
 * the stored page, drops messages whose act is not one of the five handled codes, and passes the
 * rest, with the load-more state, to the view. Errors reach the view as text, and each finished
 * request is handed back to the view through refreshParentFocus.
 */
package com.teltefen.mama.topic.module.focus.mytrends;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.Message;
import com.teltefen.mama.topic.entity.wrapper.MessageWrapper;

import java.util.ArrayList;
import java.util.List;

public class MyTrendsPresenter implements TopicMyTrendsContract.Presenter {
    private TopicMyTrendsContract.View2 view;
    private RequestManager requestManager;
    /**
     * This is the paging position; it is replaced by the server's page object after each reply
     * that carries one.
     */
    private Page page;

    public MyTrendsPresenter(TopicMyTrendsContract.View2 view) {
        this.view = view;
        requestManager = new RequestManager();
        page = new Page();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void loadTrends(final boolean isRefresh) {
        if(isRefresh){
            // A refresh resets the position to 0, so the request below asks for page 1.
            page.setCurrentPage(0);
        }
        ParcelableRequest<MessageWrapper> request = new ParcelableRequest<>(TopicApi.moments, RequestMethod.GET, MessageWrapper.class);
        // Requests the page after the current one; for example, a current page of 2 asks for page
        // 3.
        request.add("page", page.getCurrentPage() + 1);

        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<MessageWrapper>(){
            @Override
            public void onResponse(int what, ApiResponse<MessageWrapper> response) {
                if(response.isSucceed()){
                    MessageWrapper messageWrapper = response.get();
                    if(messageWrapper != null && messageWrapper.getItemList() != null) {
                        if (messageWrapper.getPage() != null) {
                            page = messageWrapper.getPage();
                        }

                        List<Message> messageList = filterMessages(messageWrapper.getItemList());

                        view.showMessages(messageList, isRefresh);
                        // Emptiness is judged on the server list before filtering, so a page whose
                        // messages are all dropped still counts as not empty. More pages exist
                        // only when the reply had a page whose count exceeds the current page, for
                        // example a count of 5 with a current page of 2. Without a page object,
                        // load-more is reported as finished and the stored page is left unchanged.
                        view.showLoadMoreState(messageWrapper.getItemList().isEmpty(), messageWrapper.getPage() != null && page.getPageCount() > page.getCurrentPage());
                    }else {
                        view.showErrorStringRes(R.string.error_http_data_server);
                    }

                }else {
                    view.showErrorText(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int responseCode) {

            }

            @Override
            public void onFinish(int what) {
                // Hands over to the view once the request finishes; the fragment hides the
                // parent's refreshing indicator there.
                view.refreshParentFocus();
            }
        }, false);
    }

    // 只保留act为10、20、30、40、50的消息
    private List<Message> filterMessages(List<Message> sourceMessageList){
        // Builds a new list, leaving the server's list untouched and keeping the kept messages in
        // their order.
        List<Message> messageList = new ArrayList<>();
        for (Message message:sourceMessageList){
            switch (message.getAct()){
                case 10:
                case 30:
                case 40:
                case 20:
                case 50:
                    messageList.add(message);
                    break;
            }
        }

        return messageList;
    }
}
