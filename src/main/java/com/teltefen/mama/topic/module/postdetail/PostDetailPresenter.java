/*
 * Drives the post detail screen. Each public method builds a request, either directly or through
 * TopicRequestHelper, and queues it on the one RequestManager this presenter owns. Responses
 * become calls on the view: showing data, confirming an action, or showing an error message. The
 * comment list is paged through mPage: refreshComments resets it, and loadComments replaces it
 * with the server's page info after each good load. sendComment uses isRequesting to block
 * overlapping submissions, and onDestroy releases the shared RequestManager.
 */
package com.teltefen.mama.topic.module.postdetail;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.PageVisit;
import com.teltefen.mama.topic.entity.wrapper.CommentWrapper;
import com.teltefen.mama.topic.entity.wrapper.StarWrapper;
import com.teltefen.mama.topic.helper.TopicRequestHelper;

/**
 * 帖子详情 Presenter
 */
public class PostDetailPresenter implements PostDetailContract.Presenter {

    /**
     * Receives every result, and its getContext() is passed into every request.
     */
    private PostDetailContract.View view;
    private RequestManager httpManager;
    /**
     * True while a sendComment request is pending; a second call during that time returns without
     * sending anything.
     */
    private boolean isRequesting = false;

    /**
     * Comment paging state whose current page is the last page loaded, so the next request asks
     * for current page + 1; starting at 0 makes the first load ask for page 1.
     */
    private Page mPage;

    public PostDetailPresenter(PostDetailContract.View view) {
        this.view = view;

        // 创建网络请求管理器
        this.httpManager = new RequestManager();
        mPage = new Page(0);
    }

    @Override
    public void onDestroy() {
        // Releases the manager that every request in this class is enqueued on.
        this.httpManager.release();
    }

    @Override
    public void loadTopic(String topicId) {
        ParcelableRequest<HotTopic> request = new ParcelableRequest<>(TopicApi.post, RequestMethod.GET, HotTopic.class);
        // The topic id goes both into the URL path and into an id parameter.
        request.path(topicId).add("id", topicId);

        httpManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<HotTopic>() {
            @Override
            public void onResponse(int what, ApiResponse<HotTopic> response) {
                // A successful response with a null body counts as a server data error, not as an
                // empty topic.
                if (response.isSucceed()) {
                    HotTopic details = response.get();
                    if (details != null) {
                        view.showTopic(details);
                    } else {
                        view.showMessageRes(R.string.error_http_data_server);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFinish(int what) {
                // Stops the view's refresh indicator once this request finishes.
                view.stopRefreshing();
            }
        }, false);
    }

    @Override
    public void refreshComments(String title) {
        // Resetting to 0 makes loadComments request page 1, so the reply replaces the list instead
        // of being appended; the argument is passed through as the topic id.
        mPage.setCurrentPage(0);
        loadComments(title);
    }

    @Override
    public void loadComments(String topicId) {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(TopicApi.comment, RequestMethod.GET, CommentWrapper.class);
        // Type 10 is sent with the post id here, in loadStars and in recordVisit.
        request.add("type", 10);
        request.add("comment_id", topicId);
        // Requests the page after the last one loaded: after a refresh 0 + 1 = 1, and after page 2
        // has loaded it asks for 3.
        request.add("page", mPage.getCurrentPage() + 1);

        httpManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                if (response.isSucceed()) {
                    CommentWrapper comment = response.get();
                    if (comment != null && comment.getItemList() != null && comment.getPage() != null) {
                        // The server's page info replaces the local state, so the next call
                        // continues from the page the server reports.
                        mPage = comment.getPage();
                        // Page 1 replaces the whole list; any later page is appended to it.
                        if (mPage.getCurrentPage() == 1) {
                            view.showComments(comment.getItemList());
                        } else {
                            view.appendComments(comment.getItemList());
                        }
                        // First flag: this page came back empty. Second flag: more pages remain,
                        // which holds only while page count exceeds current page, so count 3 with
                        // current 2 gives true and current 3 gives false.
                        view.setLoadMoreState(comment.getItemList().isEmpty(),
                                !(mPage == null
                                        || mPage.getPageCount() <= mPage.getCurrentPage()));
                    } else {
                        view.showMessageRes(R.string.error_http_data_server);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            // A transport failure shows nothing to the user here.
            @Override
            public void onFailure(int what, int responseCode) {

            }

            @Override
            public void onFinish(int what) {
                view.stopRefreshing();
            }
        }, false);
    }

    @Override
    public void loadStars(String topicId) {
        ParcelableRequest<StarWrapper> request = new ParcelableRequest<>(TopicApi.zan, RequestMethod.GET, StarWrapper.class);
        request.add("zan_id", topicId);
        request.add("type", 10);

        httpManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<StarWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StarWrapper> response) {
                if (response.isSucceed()) {
                    StarWrapper star = response.get();
                    if (star != null && star.getItemList() != null && star.getPage() != null) {
                        // A local Page that shadows the field, so loading stars leaves the comment
                        // paging state untouched; only its total count is used.
                        Page mPage = star.getPage();
                        view.showStars(star.getItemList(), mPage.getTotalCount());
                    } else {
                        view.showMessageRes(R.string.error_http_data_server);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFinish(int what) {
                view.stopRefreshing();
            }
        }, false);
    }

    //删除评论
    @Override
    public void deleteComment(final Comment comment) {
        // The comment id is appended to the comment endpoint as a path segment for the DELETE.
        RawTextRequest request = new RawTextRequest(TopicApi.comment + "/" + comment.getCommentId(), RequestMethod.DELETE);

        httpManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()){
                    // The same Comment object is handed back so the view can remove that item.
                    view.onCommentDeleted(comment);
                }else{
                    view.showMessageRes(R.string.topic_comment_delete_failed);
                }
            }

            @Override
            public void onFailure(int what, int responseCode) {
                // A transport failure shows the same delete-failed message as an error response.
                view.showMessageRes(R.string.topic_comment_delete_failed);
            }
        }, false);

    }

    @Override
    public void loadBanner() {
        ParcelableRequest<Banner> request = new ParcelableRequest<>(TopicApi.postDetailBanner, RequestMethod.GET, Banner.class);
        httpManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<Banner>() {
            @Override
            public void onResponse(int what, ApiResponse<Banner> response) {
                if (response.isSucceed()) {
                    Banner banner = response.get();
                    if (banner != null) {
                        view.showBanner(banner);
                    } else {
                        view.showMessageRes(R.string.error_http_data_server);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }
        }, false);
    }

    @Override
    public void deleteTopic(final String topicId) {
        RawTextRequest request = new RawTextRequest(TopicApi.post, RequestMethod.DELETE);
        // Same endpoint as loadTopic, with the id only in the path.
        request.path(topicId);

        httpManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onTopicDeleted(view.getContext().getString(R.string.topic_post_delete_success));
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int responseCode) {
                view.showMessageRes(responseCode);
            }
        }, false);
    }

    /**
     * 发布评论
     * @param type      评论类型
     * @param itemId    栏目项 Id
     * @param content   评论内容
     */
    @Override
    public void sendComment(int type, String itemId, String content, final String listener) {
        // Drops the call while an earlier submission is pending, so a double tap sends one
        // comment.
        if (isRequesting)
            return;

        isRequesting = true;

        TopicRequestHelper.requestComment(httpManager, view.getContext(), type, itemId, content, listener, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onCommentSuccess("");
                } else {
                    view.showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish(int what) {
                // Cleared when the request finishes; without this, every later sendComment would
                // return early.
                isRequesting = false;
            }
        });
    }

    @Override
    public void recordVisit(String topicId) {
        ParcelableRequest<PageVisit> request = new ParcelableRequest<>(TopicApi.visit, RequestMethod.POST, PageVisit.class);
        // A visitor with no user token is recorded with user id "0".
        UserToken user = AccountManager.getInstance().getUserToken();
        if (user != null) {
            request.add("user_id", user.getUserId());
        } else {
            request.add("user_id", "0");
        }
        request.add("visit_id", topicId);
        request.add("type", 10);

        // No callback is passed, so the visit result is never shown.
        httpManager.enqueue(0, view.getContext(), request, null, false);
    }

    @Override
    public void zanTopic(int type, String itemId) {
        // Reports only success or the server message; requestZan below lets the caller supply its
        // own callback instead.
        TopicRequestHelper.requestZanLike(httpManager, view.getContext(), type, itemId, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onZanSuccess();
                } else {
                    view.showMessage(response.getMessage());
                }
            }
        });
    }

    @Override
    public void requestZan(int type, String id, SimpleResultCallback<String> simpleResultCallback) {
        TopicRequestHelper.requestZanLike(httpManager, view.getContext(), type, id, simpleResultCallback);
    }

    @Override
    public void collectPost(String itemId) {
        // Uses type 20 here, while focusUser calls the same helper with 30.
        TopicRequestHelper.requestFocusStore(httpManager, view.getContext(), 20, itemId, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onCollectToggled();
                } else {
                    view.showMessage(response.getMessage());
                }
            }
        });
    }

    @Override
    public void loadFocusStatus(String userId) {
        TopicRequestHelper.requestFocusedUsers(httpManager, view.getContext(), 30, userId, new SimpleResultCallback<FocusedUser>() {
            @Override
            public void onResponse(int what, ApiResponse<FocusedUser> response) {
                // A null body is reported as a server data error. Any other exception is only
                // printed, so the view then gets no callback at all.
                try {
                    if (response.isSucceed()) {
                        FocusedUser focusStatus = response.get();
                        if (focusStatus != null) {
                            // The status number from the server is passed to the view as is.
                            int status = focusStatus.getFocusStatus();
                            view.onFocusSuccess(status);
                        } else {
                            view.showMessageRes(R.string.error_http_data_server);
                        }
                    } else {
                        view.showMessage(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void focusUser(String userId) {
        TopicRequestHelper.requestFocusStore(httpManager, view.getContext(), 30, userId, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                // The response body is not read, so success always calls onUnfocusSuccess,
                // whatever the new state is.
                if (response.isSucceed()) {
                    view.onUnfocusSuccess();
                } else {
                    view.showMessage(response.getMessage());
                }
            }
        });
    }

    @Override
    public void sendReport(int type, String topicId, String reason) {
        TopicRequestHelper.requestReport(httpManager, view.getContext(), type, topicId, reason, new SimpleResultCallback<String>() {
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

    @Override
    public void banPost(String topicId) {
        RawTextRequest request = new RawTextRequest(TopicApi.postMask, RequestMethod.PUT);
        // PUT to the mask endpoint with the id in the path and as a parameter; on success the
        // screen finishes with a result message.
        request.path(topicId).add("id", topicId);

        httpManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onFinishWithResult(view.getContext().getString(R.string.topic_post_ban_success));
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int responseCode) {
                view.showMessageRes(responseCode);
            }
        }, false);
    }
}
