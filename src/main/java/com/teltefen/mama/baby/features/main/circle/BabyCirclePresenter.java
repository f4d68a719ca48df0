/*
 * Drives the baby circle screen by turning view actions into HTTP requests and handing each parsed
 * result back to the CircleContract.View it was built with. Loading the index is a two-step chain:
 * loadCachedBabyIndex reads only the local cache, and its onFinish callback then starts
 * loadBabyIndex, which asks the network and falls back to the cache on failure. Like, comment and
 * delete-comment requests each post one form and report success, a server-side failure message or
 * a failure status code to the view. Every request runs through one RequestManager, which
 * onDestroy releases.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the baby circle screen: loads the index (cache first, then network) and sends
 * article likes, comments and comment deletions, reporting each result to the view.
 */
class BabyCirclePresenter implements BabyCircleContract.Presenter {

    /**
     * Receives every result and error, and its getContext() is handed to each request, so it must
     * be set before any load or post starts.
     */
    private CircleContract.View view;

    /**
     * Shared by all requests of this presenter, so the single release in onDestroy covers every
     * one of them.
     */
    private RequestManager requestHelper;

    private String currentUserId;

    /**
     * Starts as an empty list in the constructor, so getBabys returns null only after
     * setBabys(null).
     */
    private List<BabyMainIndexEntity.BabysEntity> babys;

    private int pageNumber;
    private String babyUserId;
    private String friendUserId;
    private String adminUserId;

    BabyCirclePresenter(CircleContract.View view) {
        this.view = view;
        requestHelper = new RequestManager();
        babys = new ArrayList<>();
    }

    String getCurrentUserId() {
        return currentUserId;
    }

    void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    List<BabyMainIndexEntity.BabysEntity> getBabys() {
        return babys;
    }

    void setBabys(List<BabyMainIndexEntity.BabysEntity> babys) {
        this.babys = babys;
    }

    int getPageNumber() {
        return pageNumber;
    }

    void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    @Override
    public void onDestroy() {
        requestHelper.release();
    }

    // Shows the cached index first; once the cache read is done, the index is requested from the network.
    public void loadCachedBabyIndex(final String babyUserId, final String friendUserId) {
        ParcelableRequest<BabyMainIndexEntity> request = new ParcelableRequest<>(BabyApi.homeUrl, RequestMethod.GET, BabyMainIndexEntity.class);
        // The key pairs the owner of the index, friendUserId when given and otherwise the
        // signed-in user, with babyUserId: user 42 and baby 7 give cache_baby_index:42,7, while
        // friend 9 gives cache_baby_index:9,7. loadBabyIndex builds the same key, and the two must
        // stay equal for this read to find what that method cached.
        if (TextUtils.isEmpty(friendUserId)) {
            request.setCacheKey(String.format("cache_baby_index:%s,%s", CurrentUser.getUserId(), babyUserId));
        } else {
            request.setCacheKey(String.format("cache_baby_index:%s,%s", friendUserId, babyUserId));
        }
        // Cache only, so nothing goes to the network here and a cache miss simply shows no index.
        request.setCacheMode(CacheMode.ONLY_READ_CACHE);

        requestHelper.execute(1, view.getContext(), request, new SimpleResultCallback<BabyMainIndexEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyMainIndexEntity> response) {
                if (response.isSucceed()) {
                    BabyMainIndexEntity result = response.get();
                    // A cached entry without a babys list is not shown; the chained network load
                    // still follows.
                    if (result.getBabys() != null) {
                        view.showCachedBabyIndex(result);
                    }
                }
            }

            // Runs once the cache read ends, hit or miss, which is why the network load always
            // follows the cached one and why the parameters are final.
            @Override
            public void onFinish(int what) {
                loadBabyIndex(babyUserId, friendUserId);
            }
        }, false);
    }

    /**
     * Fetches the index from the network under the same cache key as loadCachedBabyIndex, falling
     * back to the entry stored under that key when the request fails.
     */
    public void loadBabyIndex(String babyUserId, String friendUserId) {
        ParcelableRequest<BabyMainIndexEntity> request = new ParcelableRequest<>(BabyApi.homeUrl, RequestMethod.GET, BabyMainIndexEntity.class);
        if (TextUtils.isEmpty(friendUserId)) {
            request.setCacheKey(String.format("cache_baby_index:%s,%s", CurrentUser.getUserId(), babyUserId));
        } else {
            request.setCacheKey(String.format("cache_baby_index:%s,%s", friendUserId, babyUserId));
        }
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Empty or null ids are left out of the query instead of being sent blank, so a load of
        // the user's own circle sends no friend_user_id.
        if (!TextUtils.isEmpty(babyUserId)) {
            request.add("baby_user_id", babyUserId);
        }
        if (!TextUtils.isEmpty(friendUserId)) {
            request.add("friend_user_id", friendUserId);
        }

        requestHelper.execute(0, view.getContext(), request, new SimpleResultCallback<BabyMainIndexEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyMainIndexEntity> response) {
                if (response.isSucceed()) {
                    BabyMainIndexEntity result = response.get();
                    if (result.getBabys() != null) {
                        view.showBabyIndex(result);
                    }
                } else {
                    // A reply that arrived but reports failure shows its message; a successful
                    // reply whose babys list is null shows nothing at all.
                    view.showError(response.getMessage());
                }
            }

            // The status code goes to showErrorCode, which by default treats it as a message
            // resource and shows it.
            @Override
            public void onFailure(int what, int statusCode) {
                view.showErrorCode(statusCode);
            }

            // Called at the end of the request whichever callback ran before it, so the view's
            // onNoNetwork runs after successful loads too.
            @Override
            public void onFinish(int what) {
                view.onNoNetwork();
            }
        }, false);
    }

    /**
     * Posts a like for one article; articleId is final so the callback can tell the view which
     * article the returned like record belongs to.
     */
    public void likeArticle(final String articleId) {
        ParcelableRequest<BabyLikeRecordEntity> request = new ParcelableRequest<>(BabyApi.likeSaveUrl, RequestMethod.POST, BabyLikeRecordEntity.class);
        request.add("article_id", articleId);

        requestHelper.execute(1, view.getContext(), request, new SimpleResultCallback<BabyLikeRecordEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyLikeRecordEntity> response) {
                if (response.isSucceed()) {
                    BabyLikeRecordEntity result = response.get();
                    view.showLikeResult(result, articleId);
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int statusCode) {
                view.showErrorCode(statusCode);
            }
        }, false);
    }

    /**
     * Posts a new comment with its text and gets back the saved comment, parsed into the same
     * entity type the index uses for comments.
     */
    public void commentArticle(String articleId, String content) {
        ParcelableRequest<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> request = new ParcelableRequest<>(BabyApi.commentSaveUrl, RequestMethod.POST, BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity.class);
        request.add("article_id", articleId);
        request.add("content", content);

        requestHelper.execute(1, view.getContext(), request, new SimpleResultCallback<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> response) {
                if (response.isSucceed()) {
                    BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity result = response.get();
                    if (result != null) {
                        // Tag 0 marks an added comment. A successful reply with a null body is
                        // dropped without notifying the view.
                        view.showCommentResult(result, 0);
                    }
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int statusCode) {
                view.showErrorCode(statusCode);
            }
        }, false);
    }

    /**
     * Deletes a comment by id; the reply is parsed as the removed comment and reaches the same
     * showCommentResult as commentArticle.
     */
    public void deleteComment(String commentId) {
        ParcelableRequest<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> request = new ParcelableRequest<>(BabyApi.commentDeleteUrl, RequestMethod.POST, BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity.class);
        request.add("comment_id", commentId);

        requestHelper.execute(1, view.getContext(), request, new SimpleResultCallback<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> response) {
                if (response.isSucceed()) {
                    BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity result = response.get();
                    if (result != null) {
                        // Tag 1 tells the view the result came from deleting a comment; both share
                        // showCommentResult.
                        view.showCommentResult(result, 1);
                    }
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int statusCode) {
                view.showErrorCode(statusCode);
            }
        }, false);
    }
}
