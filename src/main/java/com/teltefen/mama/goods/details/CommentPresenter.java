/*
 * Loads and pages the comments for one item, toggles likes on them, and reports each outcome to a
 * CommentViewContract. setItemId must be called before loading, because every list request sends
 * itemId. loadComments fetches page 1 and replaces both mCommentList and mPage. loadMoreComments
 * asks for the page after mPage and appends into that same list, which toggleLike indexes by
 * position. Every request goes through one RequestManager, which onDestroy releases.
 */
package com.teltefen.mama.goods.details;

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
import com.teltefen.mama.goods.CommentContract;
import com.teltefen.mama.goods.entity.Comment;
import com.teltefen.mama.goods.entity.CommentWrapper;

import java.util.List;

public class CommentPresenter implements CommentContract.CommentPresenterContract {

    /**
     * Shared by all three operations. A refresh replaces this reference, load-more appends into it
     * in place, and its identity shows whether a load-more response is stale.
     */
    private List<Comment> mCommentList;
    private String itemId;
    /**
     * The page of the last successful load. It is null before any load, and then loadMoreComments
     * sends no page parameter.
     */
    private Page mPage;

    private RequestManager requestManager;

    private CommentContract.CommentViewContract view;

    public CommentPresenter(CommentContract.CommentViewContract view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void loadComments() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.COMMENT_LIST_URL,
                RequestMethod.GET, CommentWrapper.class);
        // The first load sends has_pic=0, page 1 and 20 per page, and asks for replies to be
        // expanded.
        request.add("item_id", itemId)
                .add("has_pic", 0)
                .add("expand", "reply")
                .add("page", 1)
                .add("per-page", 20);
        requestManager.addRequest(0, view.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                if (response.isSucceed()) {
                    CommentWrapper wrapper = response.get();

                    mCommentList = wrapper.getCommentList();
                    // A response without a page object counts as page 1, so the next
                    // loadMoreComments requests page 2.
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);

                    view.showComments(mCommentList, mPage);
                } else {

                    view.showMessage(response.getMessage());
                }

                // Refreshing is stopped on both success and server error, and on failure below.
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessageRes(messageRes);
                view.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void loadMoreComments() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.COMMENT_LIST_URL,
                RequestMethod.GET, CommentWrapper.class);
        request.add("item_id", itemId)
                .add("expand", "reply")
                .add("per-page", 20);
        if (mPage != null) {
            request.add("page", mPage.getCurrentPage()+1);
        }
        // Captures the list reference at the moment the request is made. onResponse compares it to
        // the field to tell whether mCommentList was replaced in between.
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
                    // A null or empty page ends paging through showNoMore. A non-empty page is
                    // appended in place. If the page object is missing, the counter advances by
                    // one, so current page 2 becomes page 3.
                    if (commentList != null && commentList.size() > 0) {
                        mCommentList.addAll(commentList);
                        mPage = wrapper.getPage() != null ? wrapper.getPage()
                                : new Page(mPage != null ? mPage.getCurrentPage() + 1 : 1);
                        view.updatePage(mPage);
                    } else {

                        view.showNoMore();
                    }
                } else {
                    view.showMessage(response.getMessage());
                    // Errors end the load-more the same way an empty page does, with showNoMore
                    // after the message.
                    view.showNoMore();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessageRes(messageRes);
                view.showNoMore();
            }
        }, false);
    }

    @Override
    public void toggleLike(final int position) {
        // position must be a valid index into mCommentList as it stands now, including any
        // appended pages.
        final Comment comment = mCommentList.get(position);
        RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_LIKE_URL,
                comment.getIsZan() == 1? RequestMethod.DELETE : RequestMethod.POST);
        request.add("comment_id", comment.getId())
                .add("user_id", AccountManager.getInstance().getUserInfo().getUserId());
        requestManager.addTextRequest(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The count is changed before the flag flips, because both read the old
                    // getIsZan(). For example, isZan 0 with 4 likes becomes 5 likes and isZan 1.
                    // Local state changes only when the server reports success.
                    comment.setZanCount(comment.getIsZan() == 1? (comment.getZanCount() - 1) : (comment.getZanCount() + 1));
                    comment.setIsZan(comment.getIsZan() == 1? 0 : 1);
                    view.onLikeToggled(position);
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
    public void onDestroy() {
        // Releases the single RequestManager that every request here uses.
        requestManager.release();
    }
}
