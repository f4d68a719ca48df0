/*
 * Fetches one topic's details and submits the collect action for the topic detail screen,
 * reporting each outcome to the view. Both requests go through one RequestManager that the
 * presenter creates in its constructor and releases in onDestroy.
 */
package com.teltefen.mama.topic.module.topicdetail;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.Topic;
import com.teltefen.mama.topic.request.CollectRequests;

public class TopicDetailPresenterImpl implements TopicDetailContract.TopicDetailPresenter {

    private TopicDetailContract.TopicDetailView view;
    private RequestManager taskManager;

    public TopicDetailPresenterImpl(TopicDetailContract.TopicDetailView view) {
        this.view = view;
        this.taskManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        taskManager.release();
    }

    @Override
    public void loadTopicDetail(String topicId) {
        ParcelableRequest<Topic> topicRequest = new ParcelableRequest<>(TopicApi.topic, RequestMethod.GET, Topic.class);
        // The topic id is placed both in the request path and in an id parameter.
        topicRequest.path(topicId).add("id", topicId);
        // The context is taken from the view on each call rather than stored in the presenter.
        final Context context = view.getContext();

        // 获取话题详情
        taskManager.enqueue(0, context, topicRequest, new SimpleResultCallback<Topic>() {
            @Override
            public void onResponse(int what, ApiResponse<Topic> response) {

                // There are three outcomes. Success with a body shows the topic. Success with no
                // body shows a generic server-data error string. A failed response shows the
                // server's own message.
                if (response.isSucceed()) {
                    Topic topicDetail = response.get();
                    if (topicDetail != null) {
                        view.showTopic(topicDetail);
                    } else {
                        view.showErrorResId(R.string.error_http_data_server);
                    }
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int exception) {
                view.showErrorResId(exception);
            }
        }, false);
    }

    @Override
    public void collectTopic(String topicId) {
        // Delegates to CollectRequests with this presenter's manager and the fixed value 10. Only
        // onResponse is overridden, so transport failures are handled by SimpleResultCallback's
        // default behavior.
        CollectRequests.requestFocusStore(taskManager, view.getContext(), 10, topicId, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onCollectSuccess();
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }
        });
    }
}
