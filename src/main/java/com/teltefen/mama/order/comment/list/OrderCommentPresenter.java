/*
 * Loads one order's comments twenty per page and keeps the loaded list and the last page info for
 * paging. refresh replaces the list with page 1, and loadNextPage appends the next page to that
 * same list object, which the adapter also holds. Like toggles call the server first and change
 * the local count and flag only on success. The modify and goods actions open other screens by
 * route, and the modify screen's result with request code 10 triggers a reload through the view.
 */
package com.teltefen.mama.order.comment.list;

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
import com.teltefen.mama.order.entity.Comment;
import com.teltefen.mama.order.entity.OrderComment;
import com.teltefen.mama.order.entity.OrderCommentWrapper;

import java.util.List;

public class OrderCommentPresenter implements OrderCommentContract.Presenter {

    private OrderCommentContract.View2 view;
    private RequestManager requestManager;
    /**
     * 评论列表
     */
    private List<OrderComment> mCommentList;
    /**
     * Page info from the most recent successful response; loadNextPage derives the next page
     * number from it.
     */
    private Page mPage;
    private String orderId;

    public OrderCommentPresenter(OrderCommentContract.View2 view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void refresh() {
        ParcelableRequest request = new ParcelableRequest<>(ApiUrls.ORDER_COMMENT_LIST, RequestMethod.GET, OrderCommentWrapper.class);
        // The order id goes both into the path and into the "id" query parameter; refresh always
        // asks for page 1 with 20 items.
        request.path(orderId).add("id", orderId).add("page", 1).add("per-page", 20);

        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<OrderCommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<OrderCommentWrapper> response) {
                if (response.isSucceed()) {
                    OrderCommentWrapper commentWrapper = response.get();
                    // This list object is the one handed to the adapter, so later appends to it
                    // show up there.
                    mCommentList = commentWrapper.getCommentList();
                    mPage = commentWrapper.getPage();
                    view.showComments(mCommentList, mPage);
                } else {
                    view.showErrorMessage(response.getMessage());
                }
                // The spinner stops on both success and server error; a transport failure also
                // stops it.
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int error) {
                view.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void loadNextPage() {
        ParcelableRequest request = new ParcelableRequest<>(ApiUrls.ORDER_COMMENT_LIST, RequestMethod.GET, OrderCommentWrapper.class);
        request.path(orderId)
                .add("id", orderId)
                .add("page", mPage != null ? mPage.getCurrentPage() + 1 : 1)
                .add("per-page", 20);

        final List<OrderComment> pagedList = mCommentList;
        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<OrderCommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<OrderCommentWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mCommentList) {
                    return;
                }
                if (response.isSucceed()) {
                    OrderCommentWrapper commentWrapper = response.get();
                    mPage = commentWrapper.getPage();
                    // Appended in place, so the view only needs to notify the adapter; without a
                    // prior successful refresh, this page becomes the shown list.
                    if (mCommentList == null) {
                        mCommentList = commentWrapper.getCommentList();
                        view.showComments(mCommentList, mPage);
                    } else {
                        mCommentList.addAll(commentWrapper.getCommentList());
                        view.appendComments(mPage);
                    }
                } else {
                    view.onLoadMoreFailed();
                }
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int error) {
                view.onLoadMoreFailed();
                view.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void toggleLike(final int position) {
        OrderComment orderComment = mCommentList.get(position);
        final Comment commentInfo = orderComment.getComment();
        RawTextRequest request = new RawTextRequest(ApiUrls.COMMENT_LIKE,
                commentInfo.getIsZan() == 1 ? RequestMethod.DELETE : RequestMethod.POST);
        request.add("comment_id", commentInfo.getCommentId())
                .add("user_id", AccountManager.getInstance()
                        .getUserToken().getUserId());
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The count is adjusted before the flag is flipped, since both read the old
                    // getIsZan: liked with 5 becomes 4 and flag 0, unliked with 5 becomes 6 and
                    // flag 1.
                    commentInfo.setZanCount(
                            commentInfo.getIsZan() == 1 ? commentInfo.getZanCount() - 1 : commentInfo.getZanCount() + 1);
                    commentInfo.setIsZan(commentInfo.getIsZan() == 1 ? 0 : 1);
                    // position was captured at tap time and now names the row to redraw.
                    view.onCommentChanged(position);
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int error) {
                view.showErrorRes(error);
            }
        });

    }

    @Override
    public void modifyComment(int position) {
        // 修改评论，进入下一个页面，传入goodsComment
        com.teltefen.mama.goods.entity.Comment goodsComment = toGoodsComment(position);
        // Request code 10 is the one onActivityResult checks; the view's context must be an
        // Activity for this cast.
        ARouter.getInstance().build("/app/user/modify/comment")
                .withParcelable("KEY_COMMENT", goodsComment)
                .navigation((Activity) view.getContext(), 10);
    }

    @Override
    public void openGoods(int position) {
        ARouter.getInstance().build("/app/goods/details")
                .withString("KEY_INPUT_GOODS_ID", mCommentList.get(position).getItemId()).navigation();
    }

    /**
     * Copies the comment id, content, score, item picture, photo URLs and item name of one row
     * into the goods-module Comment that the modify screen receives.
     */
    public com.teltefen.mama.goods.entity.Comment toGoodsComment(int position) {
        OrderComment orderComment = mCommentList.get(position);

        com.teltefen.mama.goods.entity.Comment comment = new com.teltefen.mama.goods.entity.Comment();
        comment.setId(orderComment.getComment().getCommentId());
        comment.setContent(orderComment.getComment().getContent());
        comment.setScore(orderComment.getComment().getScore());
        comment.setItemPic(orderComment.getPicUrl());
        comment.setPhotoUrls(orderComment.getComment().getPicUrls());
        comment.setItemName(orderComment.getItemName());

        return comment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the modify screen reloads the list; a cancel leaves it unchanged.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            view.startRefreshing();
        }
    }
}
