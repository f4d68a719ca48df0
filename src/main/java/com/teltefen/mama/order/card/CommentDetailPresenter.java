/*
 * Loads one comment by id and toggles its zan state. refresh must succeed first, because
 * getComment and toggleZan read the comment field it sets. toggleZan chooses a POST to add or a
 * DELETE to remove by the comment's isZan value. Only after the server accepts it does it change
 * the local zan count and flag and redraw, so no second load is needed.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.mine.comment.card.entity.Comment;

/**
 * 计次商品评论
 */

public class CommentDetailPresenter implements CardOrderContract.CommentDetailPresenter {

    private CardOrderContract.CommentDetailView view;

    /**
     * Null until refresh succeeds; toggleZan then changes it in place.
     */
    private Comment comment;

    private String commentId;

    private RequestManager requestManager;

    public CommentDetailPresenter(CardOrderContract.CommentDetailView view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public Comment getComment() {
        return comment;
    }

    @Override
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public void refresh() {
        final ParcelableRequest<Comment> request = new ParcelableRequest<>(ApiUrls.COMMENT_DETAIL, RequestMethod.GET, Comment.class);
        // commentId goes both into the URL path and into the "id" parameter.
        request.path(commentId)
                .add("id", commentId);

        requestManager.execute(view.getContext(), request, new SimpleResultCallback<Comment>() {

            @Override
            public void onResponse(int what, ApiResponse<Comment> response) {
                if (response.isSucceed()) {
                    comment = response.get();
                    view.showComment(comment);
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessageRes(messageRes);
            }
        });
    }

    @Override
    public void toggleZan() {
        // Only an isZan of 0 takes the add branch; any other value takes the remove branch.
        if (comment.getIsZan() == 0) {
            RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_ZAN_ADD, RequestMethod.POST);
            request.path(comment.getId())
                    .add("id", comment.getId());

            requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {

                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        // With a zanCount of 4 and isZan 0, a successful add leaves a count of 5
                        // and isZan 1.
                        comment.setZanCount(comment.getZanCount() + 1);
                        comment.setIsZan(1);
                        view.showComment(comment);
                    } else {
                        // On a rejected request the count and flag stay unchanged.
                        view.showMessage(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int what, @StringRes int messageRes) {
                    view.showMessageRes(messageRes);
                }
            });
        } else {
            RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_ZAN_REMOVE, RequestMethod.DELETE);
            request.path(comment.getId())
                    .add("id", comment.getId());

            requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {

                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        // With a zanCount of 5 and isZan 1, a successful remove leaves a count of
                        // 4 and isZan 0.
                        comment.setZanCount(comment.getZanCount() - 1);
                        comment.setIsZan(0);
                        view.showComment(comment);
                    } else {
                        view.showMessage(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int what, @StringRes int messageRes) {
                    view.showMessageRes(messageRes);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cancels or drops the requests this presenter started.
        requestManager.release();
    }
}
