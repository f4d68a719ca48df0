/*
 * Drives the activity detail screen. Each method builds a request, sends it through an HttpManager
 * or a TopicRequests helper, and turns the reply into calls on the view. Comment paging is state
 * shared across calls: refreshComments resets mPage and then delegates to loadMoreComments, which
 * asks for the next page and adopts the page the server returns. postComment uses isRequesting to
 * drop calls while a post is in flight. onDestroy releases the shared manager, so it is meant to
 * be the last call.
 */
package com.teltefen.mama.topic.module.activity.detail;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.HttpManager;
import com.teltefen.mama.base.http.EntityRequest;
import com.teltefen.mama.base.http.Result;
import com.teltefen.mama.base.http.HttpListener;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.http.StringRequest;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.request.TopicRequests;
import com.teltefen.mama.topic.entity.Activity;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.PageVisit;
import com.teltefen.mama.topic.entity.wrapper.CommentWrapper;
import com.teltefen.mama.topic.entity.wrapper.StarWrapper;

public class ActivityDetailPresenter implements ActivityDetailContract.ActivityDetailPresenter {

    /**
     * Every request here except deleteComment goes through this one instance, which is the one
     * onDestroy releases.
     */
    private HttpManager httpManager;

    /**
     * Paging state for comments. The constructor starts it at page 0, and each comment response
     * that has an item list replaces it with the server's page, or advances it by one without one.
     */
    private Page mPage;
    /**
     * True from the moment postComment sends until its listener's onFinish runs; while it is set,
     * further postComment calls return without sending.
     */
    private boolean isRequesting;

    private ActivityDetailContract.ActivityDetailView view;

    /**
     * Page 0 stands for "nothing loaded yet", so the first loadMoreComments asks for page 1 and
     * counts as a refresh.
     */
    public ActivityDetailPresenter(final ActivityDetailContract.ActivityDetailView view) {
        this.view = view;
        httpManager = new HttpManager();
        mPage = new Page(0);
    }

    @Override
    public void loadActivity(String activityId) {
        EntityRequest<Activity> request = new EntityRequest<>(TopicApi.URL_ACTIVITY_DETAIL, RequestMethod.GET, Activity.class);
        // The id is sent twice: as a path segment of the URL and as the "id" parameter.
        request.path(activityId);
        request.add("id", activityId);
        httpManager.request(0, view.getContext(), request, new HttpListener<Activity>() {
            @Override
            public void onResponse(int what, Result<Activity> response) {
                // A succeeded reply with no body is reported as a server data error. A failed
                // reply shows the server's own message text instead.
                if (response.isSucceed()) {
                    Activity activity = response.get();
                    if (activity != null) {
                        // 处理活动信息
                        view.showActivity(activity);
                    } else {
                        view.showErrorMessage(R.string.error_http_data_server);
                    }
                } else {
                    view.showErrorText(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int responseCode) {
                view.showErrorMessage(R.string.error_http_data_server);
            }

            @Override
            public void onFinish(int what) {
                // The refresh indicator is hidden from onFinish rather than from each branch, so
                // success, error and failure all end it.
                view.hideRefreshing();
            }
        }, false);
    }

    @Override
    public void refreshComments(final String activityId) {
        // Setting the number on the current Page object, rather than replacing it, makes the next
        // request ask for page 1 and marks it as a refresh, so its reply is never dropped.
        mPage.setCurrentPage(0);
        loadMoreComments(activityId);
    }

    @Override
    public void loadMoreComments(final String activityId) {
        EntityRequest<CommentWrapper> request = new EntityRequest<>(TopicApi.URL_COMMENT, RequestMethod.GET, CommentWrapper.class);
        // The same type 20 is also sent by refreshActivity, loadBanners and reportComment.
        request.add("type", 20);
        request.add("comment_id", activityId);
        // The page asked for is always one past the local page; for example, a currentPage of 2
        // asks for page 3.
        request.add("page", mPage.getCurrentPage() + 1);
        // This captures the Page object itself, not its number. mPage is only replaced when a
        // reply carries a page, so a different reference later means another comment reply was
        // applied first.
        final Page requestedPage = mPage;
        final boolean isRefresh = mPage.getCurrentPage() == 0;

        httpManager.request(0, view.getContext(), request, new HttpListener<CommentWrapper>() {
            @Override
            public void onResponse(int what, Result<CommentWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (!isRefresh && requestedPage != mPage) {
                    return;
                }
                if (response.isSucceed()) {
                    CommentWrapper wrapper = response.get();
                    if (wrapper != null && wrapper.getItemList() != null) {
                        // The server's page replaces the local one. If the response has no page
                        // the local one advances to the page that was requested.
                        Page page = wrapper.getPage();
                        if (page != null) {
                            mPage = page;
                        } else {
                            mPage.setCurrentPage(mPage.getCurrentPage() + 1);
                        }

                        // Page 1 replaces the list and later pages append. For example, a refresh
                        // whose reply has no page goes from 0 to 1 and calls showComments; a
                        // server page of 3 calls appendComments.
                        if (mPage.getCurrentPage() == 1) {
                            view.showComments(wrapper.getItemList());
                        } else {
                            view.appendComments(wrapper.getItemList());
                        }

                        // The second argument is true only when the server sent a page and it has
                        // more pages. For example, pageCount 3 with currentPage 2 gives true,
                        // pageCount 2 with currentPage 2 gives false, and no page at all gives
                        // false.
                        view.setLoadMoreState(wrapper.getItemList().isEmpty(), page != null && page.getPageCount() > page.getCurrentPage());
                    } else {
                        // This branch covers both a missing body and a body without an item list;
                        // mPage is left unchanged, so the same page is asked for next time.
                        view.showErrorMessage(R.string.error_http_data_server);
                    }
                } else {
                    view.showErrorText(response.getMessage());
                }
            }

            @Override
            public void onFinish(int what) {
                view.hideRefreshing();
            }

            // A transport failure shows nothing here; it ends load-more and leaves the next page
            // to be asked for again.
            @Override
            public void onFailure(int what, int responseCode) {
                view.setLoadMoreState(false, true);
            }
        }, false);
    }

    @Override
    public void refreshActivity(final String activityId) {
        // 获取点赞用户
        EntityRequest<StarWrapper> request = new EntityRequest<>(TopicApi.URL_STAR_LIST, RequestMethod.GET, StarWrapper.class);
        // The activity id goes in "zan_id". The reply feeds showStars with the star list and a
        // count.
        request.add("zan_id", activityId);
        request.add("type", 20);
        httpManager.request(0, view.getContext(), request, new HttpListener<StarWrapper>() {
            @Override
            public void onResponse(int what, Result<StarWrapper> response) {
                if (response.isSucceed()) {
                    StarWrapper wrapper = response.get();
                    if (wrapper != null && wrapper.getItemList() != null) {
                        Page page = wrapper.getPage();
                        // Without a page the count is that of the listed stars.
                        view.showStars(wrapper.getItemList(),
                                page != null ? page.getTotalCount() : wrapper.getItemList().size());
                    } else {
                        view.showErrorMessage(R.string.error_http_data_server);
                    }
                } else {
                    view.showErrorText(response.getMessage());
                }
            }

            @Override
            public void onFinish(int what) {
                view.hideRefreshing();
            }
        }, false);
    }

    @Override
    public void deleteComment(final Comment comment) {
        // The comment id is appended to the comment URL and sent as a DELETE with a plain string
        // reply.
        StringRequest request = new StringRequest(TopicApi.URL_COMMENT + "/" + comment.getCommentId(), RequestMethod.DELETE);
        // This uses a fresh manager rather than the shared httpManager, so onDestroy does not
        // release it.
        new HttpManager().request(0, view.getContext(), request, new HttpListener<String>() {
            @Override
            public void onResponse(int what, Result<String> response) {
                if (response.isSucceed()) {
                    // On success the view is handed back the same Comment instance it passed in,
                    // which it uses to remove that row.
                    view.removeComment(comment);
                } else {
                    // A rejected reply and a transport failure show the same delete-failed
                    // message. The server's message text is not shown here.
                    view.showErrorMessage(R.string.topic_comment_delete_failed);
                }
            }

            @Override
            public void onFailure(int what, int responseCode) {
                view.showErrorMessage(R.string.topic_comment_delete_failed);
            }
        }, false);
    }

    @Override
    public void loadStars() {
        // The request is a GET with no parameters and decodes a Banner, which goes to showBanner.
        // No onFinish or onFailure is overridden, so the refresh indicator is left alone.
        EntityRequest<Banner> request = new EntityRequest<>(TopicApi.URL_BANNER, RequestMethod.GET, Banner.class);
        httpManager.request(0, view.getContext(), request, new HttpListener<Banner>() {
            @Override
            public void onResponse(int what, Result<Banner> response) {
                if (response.isSucceed()) {
                    Banner banner = response.get();
                    if (banner != null) {
                        view.showBanner(banner);
                    } else {
                        view.showErrorMessage(R.string.error_http_data_server);
                    }
                } else {
                    view.showErrorText(response.getMessage());
                }
            }
        }, false);
    }

    @Override
    public void postComment(int type, String targetId, String content, String originId) {
        // This guard only stops overlapping posts from this presenter. A post that finishes,
        // successfully or not, clears the flag in onFinish.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        TopicRequests.postComment(httpManager, view.getContext(), type, targetId, content, originId, new HttpListener<String>() {
            @Override
            public void onResponse(int what, Result<String> response) {
                if (response.isSucceed()) {
                    // On success the view is called with an empty string; an error reply shows the
                    // server's message.
                    view.onCommentPosted("");
                } else {
                    view.showErrorText(response.getMessage());
                }
            }

            @Override
            public void onFinish(int what) {
                isRequesting = false;
            }
        });
    }

    @Override
    public void loadBanners(String postId) {
        EntityRequest<PageVisit> request = new EntityRequest<>(TopicApi.URL_PAGE_VISIT, RequestMethod.POST, PageVisit.class);
        UserToken token = AccountManager.getInstance().getUserToken();

        // With no user token the visit is still recorded, with user_id "0".
        if (token != null) {
            request.add("user_id", token.getUserId());
        } else {
            request.add("user_id", "0");
        }

        request.add("visit_id", postId);
        request.add("type", 20);
        // A null listener means the visit is posted and nothing here reacts to the reply.
        httpManager.request(0, view.getContext(), request, null, false);
    }

    @Override
    public void toggleLike(int type, String targetId) {
        // On success the view is only told that the like toggled; no count or state from the reply
        // is passed on.
        TopicRequests.toggleLike(httpManager, view.getContext(), type, targetId, new HttpListener<String>() {
            @Override
            public void onResponse(int what, Result<String> response) {
                if (response.isSucceed()) {
                    view.onLikeToggled();
                } else {
                    view.showErrorText(response.getMessage());
                }
            }
        });
    }

    @Override
    public void loadReplies(int type, String targetId, SimpleResultCallback<String> callback) {
        // This forwards to TopicRequests.toggleLike with the caller's callback. The view is not
        // touched, so the caller handles the result.
        TopicRequests.toggleLike(httpManager, view.getContext(), type, targetId, callback);
    }

    @Override
    public void followUser(final String userId) {
        // The type 30 passed here is also passed by unfollowUser.
        TopicRequests.focus(httpManager, view.getContext(), 30, userId, new HttpListener<FocusedUser>() {
            @Override
            public void onResponse(int what, Result<FocusedUser> response) {
                // Any exception thrown while reading the reply is caught and printed, and the view
                // then gets no call. For example, user.getFocusStatus() on a null body throws
                // NullPointerException.
                try {
                    if (response.isSucceed()) {
                        FocusedUser user = response.get();
                        int focusStatus = user.getFocusStatus();
                        view.onFollowed(focusStatus);
                    } else {
                        view.showErrorText(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void unfollowUser(String userId) {
        TopicRequests.unfocus(httpManager, view.getContext(), 30, userId, new HttpListener<String>() {
            @Override
            public void onResponse(int what, Result<String> response) {
                if (response.isSucceed()) {
                    view.onUnfollowed();
                } else {
                    view.showErrorText(response.getMessage());
                }
            }
        });
    }

    @Override
    public void reportComment(String commentId, String reason) {
        // The comment is reported with type 20 and the given reason; success only calls
        // onReported.
        TopicRequests.report(httpManager, view.getContext(), 20, commentId, reason, new HttpListener<String>() {
            @Override
            public void onResponse(int what, Result<String> response) {
                if (response.isSucceed()) {
                    view.onReported();
                } else {
                    view.showErrorText(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only the shared manager is released here, not the one created inside deleteComment.
        httpManager.release();
    }
}
