/*
 * Fetches, posts, deletes, likes and reports comments for the detail screen and hands the results
 * back to the view. mPage is the state shared between calls: refresh resets it, loadComments asks
 * for the page after it, and the page returned by the server then replaces it. Most requests go
 * through one RequestManager that onDestroy releases, while each delete uses a new manager. The
 * submitting flag lets only one reply post run at a time.
 */
package com.teltefen.mama.topic.module.comment.detail;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.entity.wrapper.CommentWrapper;
import com.teltefen.mama.topic.helper.TopicRequestHelper;

public class CommentDetailPresenterImpl implements CommentDetailContract.CommentDetailPresenter {

    private CommentDetailContract.CommentDetailView view;
    /**
     * Shared queue for loads, replies, likes and reports; onDestroy releases it.
     */
    private RequestManager httpExecutor;

    /**
     * Requests ask for the current page plus 1, so 0 means the next load fetches page 1.
     */
    private Page mPage;

    // guards against submitting a reply twice while one is in flight
    private boolean submitting;

    public CommentDetailPresenterImpl(CommentDetailContract.CommentDetailView view) {
        this.view = view;
        httpExecutor = new RequestManager();
        mPage = new Page(0);
    }

    @Override
    public void onDestroy() {
        httpExecutor.release();
    }

    @Override
    public void refresh(String id) {
        mPage.setCurrentPage(0);
        loadComments(id);
    }

    @Override
    public void loadComments(String id) {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(TopicApi.comment, RequestMethod.GET, CommentWrapper.class);
        request.add("type", 30);
        request.add("comment_id", id);
        // With mPage at 0 after refresh, this sends page 1. After a response whose current page is
        // 2, the next load sends 3.
        request.add("page", this.mPage.getCurrentPage() + 1);
        httpExecutor.enqueue(0, view.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                if (response.isSucceed()) {
                    CommentWrapper data = response.get();
                    if (data != null && data.getItemList() != null && data.getPage() != null) {
                        // The server's page replaces the local one, so the next load continues
                        // after the page just received.
                        mPage = data.getPage();
                        // Page 1 is treated as a refresh, so the view clears its list before
                        // appending.
                        view.showComments(data.getItemList(), mPage.getTotalCount(), mPage.getCurrentPage() == 1);
                        // Load-more is flagged as an error when the page comes back empty. More
                        // remains while the page count is greater than the current page; for
                        // example, 3 pages with page 2 current means more.
                        view.updateLoadMore(data.getItemList().isEmpty(), mPage != null && mPage.getPageCount() > mPage.getCurrentPage());
                    } else {
                        view.showMessageRes(R.string.error_http_data_server);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFinish(int what) {
                // Stops the refresh spinner once the request finishes, on success or on failure.
                view.hideRefreshing();
            }
        }, false);
    }

    @Override
    public void deleteComment(final Comment comment) {
        RawTextRequest request = new RawTextRequest(TopicApi.comment + "/" + comment.getCommentId(), RequestMethod.DELETE);
        // This request has its own manager, so releasing httpExecutor in onDestroy does not cover
        // it.
        RequestManager manager = new RequestManager();
        manager.enqueue(0, this.view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The same Comment instance is passed back so the view can find it in its list
                    // by indexOf.
                    view.removeComment(comment);
                } else {
                    view.showMessageRes(R.string.topic_comment_delete_failed);
                }
            }

            @Override
            public void onFailure(int what, int responseCode) {
                view.showMessageRes(R.string.topic_comment_delete_failed);
            }
        }, false);
    }

    @Override
    public void postComment(int type, String id, String replyId, String content) {
        // Drops the call while an earlier reply is pending; onFinish clears the flag.
        if (submitting) {
            return;
        }
        submitting = true;
        TopicRequestHelper.requestComment(httpExecutor, view.getContext(), type, id, replyId, content, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onCommentSuccess("");
                } else {
                    view.onCommentError(response.getMessage());
                }
            }

            @Override
            public void onFinish(int what) {
                submitting = false;
            }
        });
    }

    @Override
    public void queryComment(int commentType, String commentId, SimpleResultCallback<String> callback) {
        // The caller's callback is passed straight through, so the view is not called for likes.
        TopicRequestHelper.requestZanLike(httpExecutor, view.getContext(), commentType, commentId, callback);
    }

    @Override
    public void reportComment(String commentId, String tag) {
        // Reports use 20 as the type and the chosen reason as the tag. Failures show the server's
        // message.
        TopicRequestHelper.requestReport(httpExecutor, this.view.getContext(), 20, commentId, tag, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onReportSuccess();
                } else {
                    view.showMessage(response.getMessage());
                }
            }
        });
    }
}
