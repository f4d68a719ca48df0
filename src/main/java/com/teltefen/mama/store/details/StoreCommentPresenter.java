/*
 * Loads a store's comments for a comment list view and toggles the current user's like on one of
 * them. setStoreId3 must be called first. loadComments then fetches page 1 of 20 comments with
 * their replies, keeps the list and hands it to the view. toggleLike finds a comment by position
 * in that kept list and sends POST to like or DELETE to unlike. On success it flips the like state
 * in place and asks the view to redraw that row.
 */
package com.teltefen.mama.store.details;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.store.entity.Comment;
import com.teltefen.mama.store.entity.CommentWrapper;

import java.util.List;

public class StoreCommentPresenter implements StoreDetailsContract.StoreCommentView {

    private StoreDetailsContract.CommentListView commentView;

    private String storeId;
    private List<Comment> mCommentList;

    private RequestManager taskManager;

    public StoreCommentPresenter(StoreDetailsContract.CommentListView commentView) {
        this.commentView = commentView;
        this.taskManager = new RequestManager();
    }

    @Override
    public void setStoreId3(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public void loadComments() {
        // Without a store id, nothing is sent and the view isn't told. Only a warning is logged.
        if (TextUtils.isEmpty(storeId)) {
            Logger.w(new IllegalArgumentException("Request comment failed."), "StoreId is null.");
            return;
        }

        final ParcelableRequest<CommentWrapper> request
                = new ParcelableRequest<>(ApiUrls.COMMENT_LIST, RequestMethod.GET, CommentWrapper.class);
        // Always the first page of 20. No other page is requested here.
        request.add("shop_id", storeId)
                .add("has_pic", 0)
                .add("expand", "reply")
                .add("page", 1)
                .add("per-page", 20);

        taskManager.enqueue(0, commentView.getContext(), request,
                new SimpleResultCallback<CommentWrapper>() {
                    @Override
                    public void onResponse(int requestCode, ApiResponse<CommentWrapper> response) {
                        if (response.isSucceed()) {
                            CommentWrapper wrapper = response.get();
                            // Kept so toggleLike can find comments by the positions the view
                            // reports.
                            mCommentList = wrapper.getCommentList();
                            commentView.showComments(mCommentList);
                        } else {
                            commentView.showError(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, @StringRes int messageRes) {
                        commentView.showErrorRes(messageRes);
                    }
                }, false);
    }

    @Override
    public void toggleLike(final int position) {
        // Needs a successful loadComments first. Before it, mCommentList is null and get throws.
        final Comment comment = mCommentList.get(position);

        final RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_LIKE,
                comment.getIsZan() == 1 ? RequestMethod.DELETE : RequestMethod.POST);
        request.add("comment_id", comment.getId())
                .add("user_id", AccountManager.getInstance().getUserToken().getUserId());

        taskManager.enqueue(commentView.getContext(), request, new SimpleResultCallback<String>() {

            @Override
            public void onResponse(int requestCode, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The count is changed before isZan flips because both read the old state. A
                    // liked comment with 5 likes becomes 4 with isZan 0, and an unliked one with 5
                    // becomes 6 with isZan 1. Swapping the two statements would move the count the
                    // wrong way.
                    comment.setZanCount(comment.getIsZan() == 1
                            ? comment.getZanCount() - 1
                            : comment.getZanCount() + 1);
                    comment.setIsZan(comment.getIsZan() == 1 ? 0 : 1);
                    // Only the touched row is redrawn, from the same Comment object just changed.
                    commentView.refreshComment(position);
                } else {
                    commentView.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int requestCode, @StringRes int messageRes) {
                commentView.showErrorRes(messageRes);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Hands the presenter's requests back to RequestManager when the view goes away.
        taskManager.release();
    }
}
