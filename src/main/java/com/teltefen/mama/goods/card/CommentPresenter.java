/*
 * Loads the comments of one item page by page, keeps the loaded list and page state, and toggles
 * the user's like on a comment. setCardId must come before refresh. A successful refresh must come
 * before loadMoreComments or toggleZan, because both read mPage and mCommentList. refresh replaces
 * the list with page 1 and passes it to the view. loadMoreComments appends the next page to that
 * same list object and passes only the new page state. toggleZan changes a comment in place once
 * the server confirms, then asks the view to redraw that row.
 */
package com.teltefen.mama.goods.card;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.mine.comment.card.entity.CommentWrapper;

import java.util.List;

public class CommentPresenter implements CardContract.CardCommentPresenter {

    private CardContract.CardCommentView view;
    private RequestManager requestManager;
    /**
     * Sent as item_id on every list request.
     */
    private String itemId;


    /**
     * Page state from the last list response; loadMoreComments requests its current page plus one.
     */
    private Page mPage;
    /**
     * The same object is handed to the view by showComments, so appends made here change the
     * view's list in place.
     */
    private List<Comment> mCommentList;

    public CommentPresenter(CardContract.CardCommentView view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void setCardId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void refresh() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.COMMENT_LIST, RequestMethod.GET, CommentWrapper.class);
        // Always restarts at page 1, with 10 comments per page.
        request.add("item_id", itemId)
                .add("page", 1)
                .add("per-page", 10);
        requestManager.addRequest(0, view.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                if (response.isSucceed()) {
                    CommentWrapper wrapper = response.get();
                    mCommentList = wrapper.getCommentList();
                    // When the response has no page info, page 1 is assumed, so the next load-more
                    // asks for page 2.
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);
                    view.showComments(mCommentList, mPage);
                } else {
                    view.showMessage(response.getMessage());
                }
                // The loading indicator is cleared after a success or a server error here, and
                // after a transport failure below.
                view.showLoading(false);
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessageRes(messageRes);
                view.showLoading(false);
            }
        }, false);
    }

    @Override
    public void loadMoreComments() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.COMMENT_LIST, RequestMethod.GET, CommentWrapper.class);
        request.add("item_id", itemId)
                .add("page", mPage.getCurrentPage() + 1)
                .add("per-page", 10);
        // refresh assigns a new list object, so an identity check in the callback tells whether a
        // refresh replaced the list while this request ran.
        final List<Comment> pagedList = mCommentList;
        requestManager.addRequest(0, view.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mCommentList) {
                    return;
                }
                if (response.isSucceed()) {
                    CommentWrapper wrapper = response.get();
                    List<Comment> commentList = wrapper.getCommentList();
                    // A null or empty page leaves both the list and mPage unchanged, so the next
                    // load-more asks for the same page again.
                    if (commentList != null && commentList.size() > 0) {
                        mCommentList.addAll(commentList);
                        // With no page info, the page number is advanced by one; for example,
                        // current page 2 becomes 3.
                        mPage = wrapper.getPage() != null ? wrapper.getPage()
                                : new Page(mPage.getCurrentPage() + 1);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
                // The view receives the page state after every outcome, including an empty page, a
                // server error and a failure.
                view.showCommentPage(mPage);
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessageRes(messageRes);
                view.showCommentPage(mPage);
            }
        }, false);
    }

    @Override
    public void toggleZan(final int position) {
        // position must index the loaded list; it is also used to redraw the row after success.
        final Comment comment = mCommentList.get(position);
        // isZan 0 sends a POST to like the comment; any other value sends a DELETE to cancel the
        // like.
        if (comment.getIsZan() == 0) {
            RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_ZAN, RequestMethod.POST);
            // The comment id goes both into the path and into the parameters.
            request.path(comment.getId())
                    .add("id", comment.getId());
            requestManager.addSimpleRequest(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        // The count and flag change only after the server reports success, so a
                        // failure leaves the row as it was.
                        comment.setZanCount(comment.getZanCount() + 1);
                        comment.setIsZan(1);
                        view.notifyCommentChanged(position);
                    } else {
                        view.showMessage(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int what, @StringRes int messageRes) {
                    view.showMessageRes(messageRes);
                }
            });
        } else {
            RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_ZAN_CANCEL, RequestMethod.DELETE);
            request.path(comment.getId())
                    .add("id", comment.getId());
            requestManager.addSimpleRequest(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        // Mirrors the like branch: the count drops by one and the flag clears only
                        // after a confirmed success.
                        comment.setZanCount(comment.getZanCount() - 1);
                        comment.setIsZan(0);
                        view.notifyCommentChanged(position);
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
        // Hands cleanup of every request queued through requestManager to its release method.
        requestManager.release();
    }
}
