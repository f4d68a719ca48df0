/*
 * Turns a PostDraft into a network request, either creating a post (POST carrying the topic id) or
 * editing an existing one (PUT with the post id appended to the path), and reports the result back
 * to the view. Both requests go through one RequestManager owned by the presenter, so onDestroy
 * must be called when the view goes away. A successful reply, a server error message and a
 * transport failure each lead to a different view call.
 */
package com.teltefen.mama.topic.module.post;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.PostDraft;
import com.teltefen.mama.topic.entity.PostExp;

public class PostPresenter implements PostArtContract.PostArtPresenter {

    /**
     * Receives every result callback; held for the whole life of the presenter.
     */
    private PostArtContract.PostArtView view;

    private RequestManager requestQueue;

    public PostPresenter(PostArtContract.PostArtView view) {
        this.view = view;
        requestQueue = new RequestManager();
    }

    @Override
    public void onDestroy() {
        // Releases the queue created in the constructor; call it once, when the view is destroyed.
        requestQueue.release();
    }

    @Override
    public void publish(PostDraft draft) {
        // The reply body is parsed into a PostExp and handed unchanged to view.onPostSuccess.
        ParcelableRequest<PostExp> request = new ParcelableRequest<>(TopicApi.post, RequestMethod.POST, PostExp.class);
        request.add("topic_id", draft.getTopicId());
        request.add("post_title", draft.getPostTitle());
        request.add("post_content", draft.getPostContent());
        request.add("address", draft.getAddress());
        // The draft's region value is sent under the tag_id key; update sends the same mapping.
        request.add("tag_id", draft.getRegion());
        requestQueue.enqueue(0, view.getContext(), request, new SimpleResultCallback<PostExp>() {
            @Override
            public void onResponse(int what, ApiResponse<PostExp> response) {
                // isSucceed false means the server answered with an error, whose message is shown
                // as is; transport failures reach onFailure with a string resource id instead.
                if (response.isSucceed()) {
                    view.onPostSuccess(response.get());
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int failStringRes) {
                view.showMessageRes(failStringRes);
            }
        });
    }

    @Override
    public void update(PostDraft draft) {
        // The reply is read as raw text and never parsed; only its success flag matters. topic_id
        // is not sent, so an edit cannot move a post to another topic.
        RawTextRequest request = new RawTextRequest(TopicApi.post, RequestMethod.PUT);
        request.path(draft.getPostId());
        request.add("post_title", draft.getPostTitle());
        request.add("post_content", draft.getPostContent());
        request.add("address", draft.getAddress());
        request.add("tag_id", draft.getRegion());
        requestQueue.enqueue(0, view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onEditSuccess();
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int failStringRes) {
                view.showMessageRes(failStringRes);
            }
        });
    }
}
