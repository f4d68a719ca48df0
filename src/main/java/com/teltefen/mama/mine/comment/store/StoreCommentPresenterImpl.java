/*
 * Holds the comment list and paging state for the store comment screen, and turns view requests
 * into HTTP calls whose results go back to the view. loadComments fetches page 1 and replaces the
 * list. loadMoreComments fetches the page after mPage and appends to the same list object the
 * adapter displays. toggleLike and openStoreDetail read the comment at an adapter position from
 * that list, so positions must match the list as the view currently shows it. Pending requests
 * belong to requestManager and are released in onDestroy.
 */
package com.teltefen.mama.mine.comment.store;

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
import com.teltefen.mama.goods.entity.Comment;
import com.teltefen.mama.goods.entity.CommentWrapper;

import java.util.List;

/**
 * 门店评论 Presenter
 */
public class StoreCommentPresenterImpl implements StoreCommentContract.StoreCommentPresenter {

    private StoreCommentContract.StoreCommentView view;

    private RequestManager requestManager;

    /**
     * Passed by reference to the view, so changes made here, such as appended pages or toggled
     * like flags, are what the adapter shows.
     */
    private List<Comment> mCommentList;

    /**
     * The paging info from the last successful response; loadMoreComments reads its current page
     * to choose the next page.
     */
    private Page mPage;

    public StoreCommentPresenterImpl(StoreCommentContract.StoreCommentView view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void loadComments() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.STORE_COMMENT_LIST, RequestMethod
                .GET, CommentWrapper.class);
        // With no user token, user_id is sent as an empty string rather than left out.
        request.add("user_id", AccountManager.getInstance().getUserToken() == null ? ""
                        : AccountManager.getInstance().getUserToken().getUserId())
                .add("expand", "reply")
                .add("page", 1)
                .add("per-page", 20);

        requestManager.enqueue(0
                , view.getContext()
                , request
                , new SimpleResultCallback<CommentWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                        if (response.isSucceed()) {
                            CommentWrapper commentWrapper = response.get();
                            // A successful refresh replaces the list reference outright, which
                            // lets a load-more response that is still pending detect that its list
                            // is stale.
                            mCommentList = commentWrapper.getCommentList();
                            mPage = commentWrapper.getPage();
                            view.showComments(mCommentList, mPage);
                        } else {
                            view.showErrorMessage(response.getMessage());
                        }
                        // The spinner stops on every response, successful or not, and also in
                        // onFailure.
                        view.showRefreshing(false);
                    }

                    @Override
                    public void onFailure(int what, @StringRes int resId) {
                        view.showRefreshing(false);
                    }
                }, false);
    }

    @Override
    public void loadMoreComments() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.STORE_COMMENT_LIST, RequestMethod
                .GET, CommentWrapper.class);
        // The next page is the stored current page plus one, or 1 before any page has loaded; 20
        // comments are requested per page.
        request.add("user_id", AccountManager.getInstance().getUserToken() == null ? ""
                        : AccountManager.getInstance().getUserToken().getUserId())
                .add("expand", "reply")
                .add("page", mPage == null ? 1 : mPage.getCurrentPage() + 1)
                .add("per-page", 20);

        // Records which list this load-more was started for; the response compares it by reference
        // with the list at that moment.
        final List<Comment> pagedList = mCommentList;
        requestManager.enqueue(0
                , view.getContext()
                , request
                , new SimpleResultCallback<CommentWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                        // A refresh that came back meanwhile has already set the list and the
                        // footer.
                        if (pagedList != mCommentList) {
                            return;
                        }
                        if (response.isSucceed()) {
                            CommentWrapper commentWrapper = response.get();
                            // Before any list exists, the first page arrives through showComments
                            // so the adapter gets the list reference.
                            if (mCommentList == null) {
                                mCommentList = commentWrapper.getCommentList();
                                mPage = commentWrapper.getPage();
                                view.showComments(mCommentList, mPage);
                            } else {
                                // Appending to the shared list is what makes showMoreComments'
                                // notifyDataSetChanged show the new rows.
                                mCommentList.addAll(commentWrapper.getCommentList());
                                mPage = commentWrapper.getPage();
                                view.showMoreComments(mPage);
                            }
                        } else {
                            // A failed load-more does not show the response message; it only ends
                            // the footer's loading state.
                            view.showLoadMoreFailed();
                        }
                        view.showRefreshing(false);
                    }

                    @Override
                    public void onFailure(int what, @StringRes int resId) {
                        view.showLoadMoreFailed();
                        view.showRefreshing(false);
                    }
                }, false);
    }

    @Override
    public void toggleLike(final int adapterPosition) {
        // The comment object is captured so the response updates that same object even if the list
        // changes meanwhile.
        final Comment comment = mCommentList.get(adapterPosition);
        // The current like flag picks the method: DELETE removes an existing like and POST adds
        // one.
        RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_LIKE,
                comment.getIsZan() == 1 ? RequestMethod.DELETE : RequestMethod.POST);
        request.add("comment_id", comment.getId())
                .add("user_id", AccountManager.getInstance().getUserToken().getUserId());
        requestManager.enqueue(view.getContext(), request
                , new SimpleResultCallback<String>() {
                    @Override
                    public void onResponse(int what, ApiResponse<String> response) {
                        // Both fields flip only after the server confirms. For example, count 3
                        // with isZan 0 sends POST, then becomes count 4 with isZan 1.
                        if (response.isSucceed()) {
                            // 点赞 数量
                            comment.setZanCount((comment.getIsZan() == 1 ?
                                    comment.getZanCount() - 1 : comment.getZanCount() + 1));

                            // 当前 用户 是否 点赞
                            comment.setIsZan((comment.getIsZan() == 1 ?
                                    0 : 1));

                            // Redraws only the row at the position captured when the like was
                            // tapped.
                            view.showCommentChanged(adapterPosition);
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

    private static final String APP_STORE_DETAIL = "/app/store/details";
    private static final String KEY_INPUT_STORE_ID = "KEY_INPUT_STORE_ID";

    @Override
    public void openStoreDetail(int adapterPosition) {
        // Opens the store detail route, passing the tapped comment's shop id under the route's
        // input key.
        ARouter.getInstance().build(APP_STORE_DETAIL)
                .withString(KEY_INPUT_STORE_ID, mCommentList.get(adapterPosition).getShopId())
                .navigation();
    }
}
