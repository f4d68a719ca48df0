/*
 * Loads a store's comments page by page and toggles the current user's like on one comment,
 * reporting each result to an AllCommentView. loadFirstPage replaces the shared list and page
 * state, while loadNextPage appends into that same list object and advances the page. The view
 * therefore keeps showing the list it received from showComments. All requests go through one
 * RequestManager, which onDestroy releases.
 */
package com.teltefen.mama.store.comment;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.store.entity.Comment;
import com.teltefen.mama.store.entity.CommentWrapper;

import java.util.List;

public class CommentListPresenter implements CommentContract.AllCommentPresenter {
    private RequestManager requestManager;

    private String storeId;
    /**
     * Paging state from the last successful load; while it is null, loadNextPage sends no page
     * parameter.
     */
    private Page mPage;
    /**
     * List handed to the view; a first-page load replaces it, and later pages extend it in place.
     */
    private List<Comment> mCommentList;
    private CommentContract.AllCommentView view;

    public CommentListPresenter(CommentContract.AllCommentView view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public void loadFirstPage() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.SHOP_COMMENT, RequestMethod.GET, CommentWrapper.class);
        // Unlike the next-page request, this one sends has_pic 0, and it always asks for page 1
        // with 20 per page.
        request.add("shop_id", storeId)
                .add("has_pic", 0)
                .add("expand", "reply")
                .add("page", 1)
                .add("per-page", 20);

        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                if (response.isSucceed()) {
                    CommentWrapper data = response.get();
                    mCommentList = data.getCommentList();
                    // Without paging info in the response, it falls back to page 1 so that the
                    // next load requests page 2.
                    mPage = data.getPage() != null ? data.getPage() : new Page(1);

                    view.showComments(mCommentList, mPage);
                } else {
                    view.showMessage(response.getMessage());
                }

                // The refresh indicator stops after both success and a server error.
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessage) {
                view.showMessageRes(errorMessage);
                view.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void loadNextPage() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.SHOP_COMMENT, RequestMethod.GET, CommentWrapper.class);
        request.add("shop_id", storeId)
                .add("expand", "reply")
                .add("per-page", 20);

        if (mPage != null) {
            request.add("page", mPage.getCurrentPage() + 1);
        }

        // Captures the list object that this request is meant to extend.
        final List<Comment> pagedList = mCommentList;
        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mCommentList) {
                    return;
                }
                if (response.isSucceed()) {
                    CommentWrapper data = response.get();
                    List<Comment> orders = data.getCommentList();
                    // An empty or missing result means there are no more comments, so the footer
                    // ends and nothing is appended.
                    if (orders != null && orders.size() > 0) {
                        mCommentList.addAll(orders);
                        // Without paging info, the page number advances by one from the old state
                        // (for example from 2 to 3), or becomes 1 when none was known.
                        mPage = data.getPage() != null ? data.getPage()
                                : new Page(mPage != null ? mPage.getCurrentPage() + 1 : 1);

                        view.onPageLoaded(mPage);
                    } else {
                        view.onLoadMoreEnd();
                    }
                } else {
                    view.showMessage(response.getMessage());
                    view.onLoadMoreEnd();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessage) {
                view.showMessageRes(errorMessage);
                view.onLoadMoreEnd();
            }
        }, false);
    }

    @Override
    public void toggleZan(final int position) {
        // position must be a valid index into the current list, or get throws.
        final Comment comment = mCommentList.get(position);

        // A liked comment (isZan 1) is unliked with DELETE; any other value adds a like with POST.
        RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_ZAN, comment.getIsZan() == 1 ? RequestMethod.DELETE : RequestMethod.POST);
        request.add("comment_id", comment.getId())
                .add("user_id", AccountManager.getInstance().getUserToken().getUserId());
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The count changes before the flag flips because both lines read the old
                    // isZan. For example, isZan 1 with count 5 becomes isZan 0 with count 4.
                    comment.setZanCount(comment.getIsZan() == 1 ? comment.getZanCount() - 1 : comment.getZanCount() + 1);
                    comment.setIsZan(comment.getIsZan() == 1 ? 0 : 1);

                    // The comment was changed in place, so the view only needs the position to
                    // redraw that row.
                    view.onZanChanged(position);
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessage) {
                view.showMessageRes(errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }
}
