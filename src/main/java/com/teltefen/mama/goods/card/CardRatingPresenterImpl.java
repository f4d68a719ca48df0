/*
 * Drives the rating screen. refresh loads the rating summary and the first page of ten comments,
 * and loadMoreComments appends later pages to the same list. mCommentList and mPage are the shared
 * paging state: a first-page load replaces both, and loadMoreComments reads mPage to choose the
 * next page. Before appending, a late load-more response checks that no refresh has replaced the
 * list meanwhile. toggleZan changes like counts on list entries in place.
 */
package com.teltefen.mama.goods.card;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.HttpQueue;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.goods.card.CardContract.CardRatingPresenter;
import com.teltefen.mama.goods.card.CardContract.CardRatingView;
import com.teltefen.mama.goods.entity.CardRating;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.mine.comment.card.entity.CommentWrapper;

import java.util.List;

public class CardRatingPresenterImpl implements CardRatingPresenter {

    private CardRatingView view;

    private HttpQueue httpQueue;

    private String cardId;

    /**
     * A first-page load replaces this list, and loadMoreComments grows it in place; its identity
     * is what a late load-more response compares against.
     */
    private List<Comment> mCommentList;

    private CardRating mCardRating;

    /**
     * The page last loaded; set by a successful first-page load, which loadMoreComments relies on.
     */
    private Page mPage;

    public CardRatingPresenterImpl(CardRatingView view) {
        this.view = view;
        httpQueue = new HttpQueue();
    }

    @Override
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public void refresh() {
        // The rating and the comments are requested independently, and a rating error only shows a
        // message.
        ParcelableRequest<CardRating> request = new ParcelableRequest<>(ApiUrls.CARD_RATING, RequestMethod.GET, CardRating.class);
        request.path(cardId)
                .add("id", cardId);
        httpQueue.execute(0, view.getContext(), request, new SimpleResultCallback<CardRating>() {
            @Override
            public void onResponse(int what, ApiResponse<CardRating> response) {
                if (response.isSucceed()) {
                    mCardRating = response.get();
                    view.showRating(mCardRating);
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showErrorMessageRes(resId);
            }
        }, false);

        loadComments();
    }

    private void loadComments() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.COMMENT_LIST, RequestMethod.GET, CommentWrapper.class);
        // Comments here are keyed by content_id, ten per page, always starting at page 1.
        request.add("content_id", cardId)
                .add("page", 1)
                .add("per-page", 10);
        httpQueue.execute(view.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                if (response.isSucceed()) {
                    CommentWrapper commentWrapper = response.get();
                    mCommentList = commentWrapper.getCommentList();
                    // If the server omits page data, Page(1) is assumed, so the next load-more
                    // asks for page 2.
                    mPage = commentWrapper.getPage() != null ? commentWrapper.getPage()
                            : new Page(1);
                    view.showCommentsPage(mCommentList, mPage);
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showErrorMessageRes(resId);
            }
        });
    }

    @Override
    public void toggleZan(final int position) {
        // Likes work as on the detail screen: POST to add when isZan is 0, DELETE to remove
        // otherwise, with the count and flag changed only after success.
        final Comment comment = mCommentList.get(position);
        if (comment.getIsZan() == 0) {
            RawTextRequest request = new RawTextRequest(ApiUrls.ZAN_ADD, RequestMethod.POST);
            request.path(comment.getId())
                    .add("id", comment.getId());
            httpQueue.execute(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        comment.setZanCount(comment.getZanCount() + 1);
                        comment.setIsZan(1);
                        view.notifyCommentChanged(position);
                    } else {
                        view.showErrorMessage(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int what, @StringRes int exception) {
                    view.showErrorMessageRes(exception);
                }
            });
        } else {
            RawTextRequest request = new RawTextRequest(ApiUrls.ZAN_REMOVE, RequestMethod.DELETE);
            request.path(comment.getId())
                    .add("id", comment.getId());
            httpQueue.execute(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        comment.setZanCount(comment.getZanCount() - 1);
                        comment.setIsZan(0);
                        view.notifyCommentChanged(position);
                    } else {
                        view.showErrorMessage(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int what, @StringRes int exception) {
                    view.showErrorMessageRes(exception);
                }
            });
        }
    }

    @Override
    public void loadMoreComments() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.COMMENT_LIST, RequestMethod.GET, CommentWrapper.class);
        // The next page is the current page plus one: a current page of 2 requests page 3.
        request.add("content_id", cardId)
                .add("page", mPage.getCurrentPage() + 1)
                .add("per-page", 10);
        // A refresh assigns a new list object, so comparing this reference with the field tells
        // whether a refresh replaced the list meanwhile.
        final List<Comment> pagedList = mCommentList;
        httpQueue.execute(view.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mCommentList) {
                    return;
                }
                if (response.isSucceed()) {
                    CommentWrapper commentWrapper = response.get();
                    List<Comment> commentList = commentWrapper.getCommentList();
                    // An empty or missing page leaves the list and mPage unchanged. For example,
                    // with current page 3 and an empty result, the next call asks for page 4
                    // again.
                    if (commentList != null && !commentList.isEmpty()) {
                        mCommentList.addAll(commentList);
                        // If page data is missing, the page advances by exactly one.
                        mPage = commentWrapper.getPage() != null ? commentWrapper.getPage()
                                : new Page(mPage.getCurrentPage() + 1);
                    }
                } else {
                    view.showErrorMessage(response.getMessage());
                }
                // Reached after success and after a server error, so the view always gets the page
                // the presenter now holds.
                view.showMoreCommentPage(mPage);
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showErrorMessageRes(resId);
                // A network failure reports the unchanged mPage, so the next attempt retries the
                // same page.
                view.showMoreCommentPage(mPage);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the queue used by every request this presenter started.
        httpQueue.release();
    }
}
