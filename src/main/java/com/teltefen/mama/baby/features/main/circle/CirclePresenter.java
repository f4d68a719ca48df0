/*
 * Sends the circle screen's requests and passes each outcome to a CircleContract.View: the index
 * load, an article like, a new comment and a comment deletion. The index is loaded in two steps,
 * first a cache-only read whose results go to showCachedBabyIndex, then, from that read's
 * onFinish, a network request whose results go to showBabyIndex. Each request reports a
 * server-side failure through showError and a failed request's status code through showErrorCode.
 * All requests share one RequestManager that onDestroy releases.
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

class CirclePresenter implements CircleContract.Presenter {

    /**
     * Every callback reports here, and each request is started with this view's context.
     */
    private CircleContract.View view;

    /**
     * The one manager behind every request in this presenter; releasing it in onDestroy is the
     * whole teardown.
     */
    private RequestManager requestHelper;

    private String currentUserId;

    /**
     * Created empty by the constructor, so it is non-null until setBabys replaces it.
     */
    private List<BabyMainIndexEntity.BabysEntity> babys;

    private String babyUserId;
    private String friendUserId;
    private String adminUserId;

    CirclePresenter(CircleContract.View view) {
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
        // Without a friend id the signed-in user owns the key, otherwise the friend does: user 42
        // with baby 7 gives cache_baby_index:42,7, friend 9 with baby 7 gives
        // cache_baby_index:9,7. The key must match the one loadBabyIndex builds, or this read
        // misses what the network load cached.
        if (TextUtils.isEmpty(friendUserId)) {
            request.setCacheKey(String.format("cache_baby_index:%s,%s", CurrentUser.getUserId(), babyUserId));
        } else {
            request.setCacheKey(String.format("cache_baby_index:%s,%s", friendUserId, babyUserId));
        }
        // Reads the cache without touching the network; on a miss the view gets nothing from this
        // step.
        request.setCacheMode(CacheMode.ONLY_READ_CACHE);

        requestHelper.execute(1, view.getContext(), request, new SimpleResultCallback<BabyMainIndexEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyMainIndexEntity> response) {
                if (response.isSucceed()) {
                    BabyMainIndexEntity result = response.get();
                    // An entry with no babys list is skipped rather than shown.
                    if (result.getBabys() != null) {
                        view.showCachedBabyIndex(result);
                    }
                }
            }

            // Fires after the cache read whether it found an entry or not, so the network load is
            // always chained; the captured parameters have to be final for this.
            @Override
            public void onFinish(int what) {
                loadBabyIndex(babyUserId, friendUserId);
            }
        }, false);
    }

    /**
     * Loads the index from the network; on a failed request the cache entry under the shared key
     * is read instead.
     */
    public void loadBabyIndex(String babyUserId, String friendUserId) {
        ParcelableRequest<BabyMainIndexEntity> request = new ParcelableRequest<>(BabyApi.homeUrl, RequestMethod.GET, BabyMainIndexEntity.class);
        if (TextUtils.isEmpty(friendUserId)) {
            request.setCacheKey(String.format("cache_baby_index:%s,%s", CurrentUser.getUserId(), babyUserId));
        } else {
            request.setCacheKey(String.format("cache_baby_index:%s,%s", friendUserId, babyUserId));
        }
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Each id is added only when non-empty, so a blank baby or friend id is omitted from the
        // query entirely.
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
                    // Failure reported in the reply body shows its message; success with a null
                    // babys list updates nothing.
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int statusCode) {
                // The code is handed to showErrorCode, whose default shows it as a message
                // resource.
                view.showErrorCode(statusCode);
            }

            @Override
            public void onFinish(int what) {
                // Runs after any outcome of this request, including a successful load.
                view.onNoNetwork();
            }
        }, false);
    }

    /**
     * Likes one article and returns the like record to the view with the article id, which the
     * final parameter keeps available to the callback.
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
     * Saves a comment on an article and returns the stored comment, typed as the index's comment
     * entity.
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
                        // A null comment from a successful reply is ignored; otherwise tag 0 tells
                        // the view it was added.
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
     * Removes a comment by id and hands the returned comment to showCommentResult, the same method
     * used for new comments.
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
                        // Tag 1 marks a deleted comment, so the view can tell it apart from an added
                        // comment.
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
