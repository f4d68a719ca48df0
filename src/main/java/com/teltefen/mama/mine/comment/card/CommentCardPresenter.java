/*
 * Loads the signed-in user's card comments ten per page, keeps the list and current page for the
 * view, and sends like and unlike requests for single rows. refresh must succeed before loadMore,
 * toggleZan, updateComment or openGoodsDetail are used, since only its callback assigns
 * mCommentList and mPage. loadMore appends to that same list object and then calls showPage, while
 * refresh replaces the list and calls showComments. A row's like state changes locally only after
 * the server confirms it. onDestroy releases the RequestManager that every call here shares.
 */
package com.teltefen.mama.mine.comment.card;

import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.mine.comment.card.entity.CommentWrapper;

import java.util.List;

/**
 * 卡片评论列表
 */
public class CommentCardPresenter implements CommentCardContract.CommentPresenter {

    private CommentCardContract.CommentCardView mView;
    private RequestManager mHttpExecutor;
    /**
     * Passed to the view through showComments; loadMore grows this object in place, while refresh
     * swaps in a new one.
     */
    private List<Comment> mCommentList;
    /**
     * Paging data from the last response; its current page decides which page the next loadMore
     * asks for.
     */
    private Page mPage;

    public CommentCardPresenter(CommentCardContract.CommentCardView view) {
        mView = view;
        mHttpExecutor = new RequestManager();
    }

    @Override
    public void refresh() {
        // Always asks for page 1, so a refresh drops every page loaded so far.
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.CARD_COMMENT_LIST,
                RequestMethod.GET, CommentWrapper.class);
        request.add("user_id", AccountManager.getInstance().getUserToken().getUserId())
                .add("page", 1)
                .add("per-page", 10);
        mHttpExecutor.enqueue(0, mView.getContext(), request,
                new SimpleResultCallback<CommentWrapper>() {
                    @Override
                    public void onResponse(int requestCode, ApiResponse<CommentWrapper> response) {
                        if (response.isSucceed()) {
                            CommentWrapper commentWrapper = response.get();
                            mCommentList = commentWrapper.getCommentList();
                            // A response without paging data is treated as page 1, so loadMore can
                            // still compute page 2.
                            mPage = commentWrapper.getPage() != null ? commentWrapper.getPage()
                                    : new Page(1);
                            mView.showComments(mCommentList, mPage);
                        } else {
                            mView.showError(response.getMessage());
                        }
                        // Stops the spinner after both a success and a server error; onFailure
                        // does the same.
                        mView.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(int requestCode, @StringRes int resId) {
                        mView.showErrorRes(resId);
                        mView.setRefreshing(false);
                    }

                }, false);
    }

    @Override
    public void loadMore() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.CARD_COMMENT_LIST,
                RequestMethod.GET, CommentWrapper.class);
        // Asks for the page after the last one received, e.g. current page 2 gives page 3; mPage
        // must already be set by a refresh.
        request.add("user_id", AccountManager.getInstance().getUserToken().getUserId())
                .add("page", mPage.getCurrentPage() + 1)
                .add("per-page", 10);
        // Remembers which list object this request belongs to, because refresh assigns a new one
        // and the identity check below relies on that.
        final List<Comment> pagedList = mCommentList;
        mHttpExecutor.enqueue(0, mView.getContext(), request,
                new SimpleResultCallback<CommentWrapper>() {
                    @Override
                    public void onResponse(int requestCode, ApiResponse<CommentWrapper> response) {
                        // A refresh that came back meanwhile has already set the list and the
                        // footer.
                        if (pagedList != mCommentList) {
                            return;
                        }
                        if (response.isSucceed()) {
                            CommentWrapper commentWrapper = response.get();
                            List<Comment> comments = commentWrapper.getCommentList();
                            // A null list leaves both the rows and mPage unchanged, so the next
                            // loadMore asks for the same page again.
                            if (comments != null) {
                                mCommentList.addAll(comments);
                                // Without paging data the page number is advanced by one, e.g.
                                // from 2 to 3.
                                mPage = commentWrapper.getPage() != null ? commentWrapper.getPage()
                                        : new Page(mPage.getCurrentPage() + 1);
                            }
                        } else {
                            mView.showError(response.getMessage());
                        }
                        // Called after both a success and a server error, so the footer always
                        // leaves its loading state.
                        mView.showPage(mPage);
                    }

                    @Override
                    public void onFailure(int requestCode, @StringRes int resId) {
                        mView.showErrorRes(resId);
                        mView.showPage(mPage);
                    }

                }, false);
    }

    @Override
    public void toggleZan(int position) {
        // The row's Comment object is captured, so the callback updates that object even if the
        // list changes meanwhile; position is used only to redraw.
        final Comment comment = mCommentList.get(position);
        // An isZan of 0 sends a POST like; any other value sends the DELETE that cancels it.
        if (comment.getIsZan() == 0) {
            RawTextRequest request = new RawTextRequest(ApiUrls.CARD_COMMENT_ZAN, RequestMethod.POST);
            // The comment id goes both into the URL path and into an id parameter.
            request.path(comment.getId()).add("id", comment.getId());
            mHttpExecutor.enqueue(mView.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int requestCode, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        // Count and flag change only after a successful response; nothing is
                        // changed before the server answers.
                        comment.setZanCount(comment.getZanCount() + 1);
                        comment.setIsZan(1);
                        mView.notifyItemChanged(position);
                    } else {
                        mView.showError(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int requestCode, @StringRes int resId) {
                    mView.showErrorRes(resId);
                }
            });
        } else {
            RawTextRequest request = new RawTextRequest(ApiUrls.CARD_COMMENT_CANCEL_ZAN, RequestMethod.DELETE);
            request.path(comment.getId()).add("id", comment.getId());
            mHttpExecutor.enqueue(mView.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int requestCode, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        comment.setZanCount(comment.getZanCount() - 1);
                        comment.setIsZan(0);
                        mView.notifyItemChanged(position);
                    } else {
                        mView.showError(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int requestCode, @StringRes int resId) {
                    mView.showErrorRes(resId);
                }
            });
        }
    }

    @Override
    public void updateComment(int position, Comment comment) {
        // Replaces the row in place without notifying the view, so the caller has to redraw it.
        mCommentList.set(position, comment);
    }

    @Override
    public void openGoodsDetail(int position) {
        Comment comment = mCommentList.get(position);
        // Opens the goods detail route, passing the row's goods id under KEY_INPUT_GOODS_ID.
        ARouter.getInstance().build("/app/card/details")
                .withString("KEY_INPUT_GOODS_ID", comment.getGoodsId())
                .navigation();
    }

    @Override
    public void onDestroy() {
        mHttpExecutor.release();
    }
}
