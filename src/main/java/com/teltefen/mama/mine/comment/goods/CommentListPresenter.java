/*
 * Loads the signed-in user's comments page by page for a list view, then applies likes, edits and
 * product navigation to entries chosen by position. refresh replaces the held list and page with
 * page one, and loadMore appends the next page to that same list, so every position passed to the
 * item actions indexes the combined list. All requests go through one RequestManager, which
 * onDestroy releases. An edit screen launched with request code 10 that comes back with RESULT_OK
 * makes the view reload its data.
 */
package com.teltefen.mama.mine.comment.goods;

import android.app.Activity;
import android.content.Intent;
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

public class CommentListPresenter implements GoodsCommentContract.GoodsCommentPresenter {

    /**
     * View that receives the results; it also supplies the Context for requests and for launching
     * the edit screen.
     */
    private GoodsCommentContract.GoodsCommentView mView;

    private RequestManager mRequestManager;

    /**
     * Comments loaded so far. A refresh replaces it and load more appends to it; the
     * position-based actions all read from it.
     */
    private List<Comment> mCommentList;
    /**
     * Paging info from the latest successful response; loadMore derives the next page number from
     * it.
     */
    private Page mPage;

    public CommentListPresenter(GoodsCommentContract.GoodsCommentView view) {
        mView = view;
        mRequestManager = new RequestManager();
    }

    @Override
    public void refresh() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.COMMENT_LIST, RequestMethod.GET, CommentWrapper.class);
        // An empty user_id is sent when no token is held. The page is fixed at 1 with 20 per page,
        // the same size loadMore uses, so later pages line up.
        request.add("user_id", AccountManager.getInstance().getUserToken() != null ? AccountManager.getInstance().getUserToken().getUserId() : "").add("expand", "reply").add("page", 1).add("per-page", 20);

        mRequestManager.enqueue(0, mView.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                if (response.isSucceed()) {
                    CommentWrapper commentWrapper = response.get();
                    // loadMore later appends into this same list object and then passes only the
                    // page to the view, so the list handed over here is the one that grows.
                    mCommentList = commentWrapper.getCommentList();
                    mPage = commentWrapper.getPage();

                    mView.showComments(mCommentList, mPage);
                } else {
                    mView.showError(response.getMessage());
                }

                // The refresh indicator is cleared on success and on a server error alike.
                mView.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                // A transport failure only stops the indicator; no message is shown, unlike in
                // toggleZan.
                mView.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void loadMore() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.COMMENT_LIST, RequestMethod.GET, CommentWrapper.class);
        // The next page is the current page plus one, e.g. after page 2 this asks for page 3; with
        // no page held yet it asks for page 1.
        request.add("user_id", AccountManager.getInstance().getUserToken() != null ? AccountManager.getInstance().getUserToken().getUserId() : "").add("expand", "reply").add("page", mPage != null ? mPage.getCurrentPage() + 1 : 1).add("per-page", 20);

        final List<Comment> pagedList = mCommentList;
        mRequestManager.enqueue(0, mView.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mCommentList) {
                    return;
                }
                if (response.isSucceed()) {
                    CommentWrapper commentWrapper = response.get();
                    // New items are added after the existing ones, so positions already shown keep
                    // pointing at the same comments.
                    if (mCommentList == null) {
                        // No list was stored yet, so this page becomes the list the view holds.
                        mCommentList = commentWrapper.getCommentList();
                        mPage = commentWrapper.getPage();

                        mView.showComments(mCommentList, mPage);
                    } else {
                        mCommentList.addAll(commentWrapper.getCommentList());
                        mPage = commentWrapper.getPage();

                        mView.showPage(mPage);
                    }
                } else {
                    // Any unsuccessful response is reported as no more data rather than as an
                    // error message.
                    mView.showNoMore();
                }

                mView.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                mView.showNoMore();
                mView.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void toggleZan(final int position) {
        final Comment comment = mCommentList.get(position);

        // The method picks the action: a comment already liked (isZan 1) gets DELETE to remove the
        // like, any other value gets POST to add one.
        RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_ZAN, comment.getIsZan() == 1 ? RequestMethod.DELETE : RequestMethod.POST);
        request.add("comment_id", comment.getId()).add("user_id", AccountManager.getInstance().getUserToken().getUserId());

        mRequestManager.enqueue(mView.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // Local state changes only after the server confirms. The count is read before
                    // the flag flips, so liked with 5 becomes 4 and isZan 0, and not liked with 5
                    // becomes 6 and isZan 1; flipping the flag first would move the count the
                    // wrong way.
                    comment.setZanCount(comment.getIsZan() == 1 ? comment.getZanCount() - 1 : comment.getZanCount() + 1);
                    comment.setIsZan(comment.getIsZan() == 1 ? 0 : 1);
                    // Only this row is redrawn, not the whole list.
                    mView.notifyItemChanged(position);
                } else {
                    mView.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                mView.showErrorRes(messageRes);
            }
        });
    }

    @Override
    public void openModify(int position) {
        // Request code 10 must match the check in onActivityResult. The cast needs the view's
        // Context to be an Activity, otherwise it throws ClassCastException.
        ARouter.getInstance().build("/app/user/modify/comment")
                .withParcelable("KEY_COMMENT", mCommentList.get(position))
                .navigation((Activity) mView.getContext(), 10);
    }

    @Override
    public void openGoodsDetail(int position) {
        // Only the goods id of the chosen comment is passed on.
        ARouter.getInstance().build("/app/goods/details")
                .withString("KEY_INPUT_GOODS_ID", mCommentList.get(position).getGoodsId())
                .navigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or an edit that was cancelled, is ignored.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            mView.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        mRequestManager.release();
    }
}
