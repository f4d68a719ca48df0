/*
 * Groups the view and presenter interfaces of the card-order screens, pairing each View that a
 * presenter updates with the Presenter the screen calls into. Presenter implementations hold their
 * View, call its methods from request callbacks, and are torn down through BasePresenter's
 * onDestroy. Positions passed to presenter methods index into lists the presenter loaded itself.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.goods.entity.CardContent;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.order.card.entity.CardOrderInfo;
import com.teltefen.mama.order.card.entity.CardOrderItem;
import com.teltefen.mama.order.card.entity.CardReserve;
import com.teltefen.mama.order.card.entity.ContentDay;
import com.teltefen.mama.order.entity.OrderSureInfo;
import com.teltefen.mama.pay.entity.PayInfo;

import java.util.ArrayList;
import java.util.List;

public final class CardOrderContract {

    /**
     * Updated by the order list presenter: showOrderList after a first-page load, showPage after
     * each further page, and notifyItemRemoved after a deletion.
     */
    public interface CardOrderListView extends BaseView {
        void showLoading(boolean loading);

        void showPage(Page page);

        void showOrderList(List<CardOrderInfo> orderInfoList, Page page);

        void notifyItemRemoved(int position);

        void showToastRes2(@StringRes int message);
    }

    /**
     * setOrderStatus should be called before refresh, since the status is sent as a filter on each
     * page request; onResume and onStop bracket the presenter's event subscription.
     */
    public interface CardOrderListPresenter extends BasePresenter {
        void setOrderStatus(String orderStatus);

        void refresh();

        void loadMore();

        void openOrderDetails(int position);

        void payOrder(int position);

        void delete(int position);

        void showQrcode(int position);

        void onResume();

        void onStop();
    }

    public interface CardOrderDetailView extends BaseView {
        void showLoading();

        void hideLoading();

        void showOrderInfo(CardOrderInfo orderInfo);

        void showOrderItem(String orderId, CardOrderItem orderItem);

        void showGoodsName(String name);

        void showGoodsNameRes(@StringRes int res);
    }

    public interface CardOrderDetailPresenter extends BasePresenter {
        /**
         * 设置orderId
         *
         * @param orderId ID
         */
        void setOrderId2(String orderId);

        void refresh();

        void loadMore();

        void cancelOrder();

        void confirmReceipt();

        void delete();

        void requestRefund();

        CardOrderInfo getOrderInfo();

        String getGoodsId();
    }

    public interface CardReserveView extends BaseView {
        void showReserveId(String reserveId);

        void showReserve(CardReserve reserve);
    }

    public interface CardReservePresenter extends BasePresenter {
        void setOrderId(String orderId);

        void setReserveId(String reserveId);

        void refresh();
    }

    /**
     * showSelectedImages receives local paths straight from the picker, while showUploadedImages
     * receives the full list of remote URLs collected so far.
     */
    public interface CardCommentView extends BaseView {
        void showEmptyContent();

        void onCommentSuccess();

        void showSelectedImages(ArrayList<String> paths);

        void showUploadedImages(ArrayList<String> paths);

        void notifyImageRemoved(int position);
    }

    /**
     * init must precede submitComment; pickImages only reports paths to the view, and images count
     * toward the comment once uploadImages has stored their URLs.
     */
    public interface CardCommentPresenter extends BasePresenter {
        void init(CardOrderItem orderItem, String itemId, String orderId);

        void onImageClick(int position);

        void pickImages();

        void submitComment(String content, float score);

        void uploadImages(ArrayList<String> images);

        void removeImage(int position);
    }

    public interface CardCalendarView extends BaseView {
        void showLoading(boolean loading);

        void showEmptyState();

        void showContents(List<CardContent> contents);

        void showDays(String startDate, final List<ContentDay> days);
    }

    public interface CardCalendarPresenter extends BasePresenter {
        void setDateRange(String startDate, String endDate);

        void selectDate(int startCheckedPosition, int endCheckedPosition);

        void refresh();

        void setDate(String date);

        void removeDate(int index);
    }

    /**
     * Mirrors CardCommentView with the same image callbacks, plus showComment for an existing
     * review and its own empty-text signal.
     */
    public interface CommentEditView extends BaseView {
        void showComment(Comment comment);

        void showEmptyError();

        void showSelectedImages(ArrayList<String> paths);

        void showUploadedImages(ArrayList<String> paths);

        void notifyImageRemoved(int position);
    }

    /**
     * Same picking, uploading and submitting methods as CardCommentPresenter, but seeded with an
     * existing Comment through setComment instead of init.
     */
    public interface CommentEditPresenter extends BasePresenter {
        void setComment(Comment comment);

        void onImageClick(int position);

        void pickImages();

        void submitComment(String content, float score);

        void uploadImages(ArrayList<String> images);

        void removeImage(int position);
    }

    public interface CommentDetailView extends BaseView {
        void showComment(Comment comment);
    }

    public interface CommentDetailPresenter extends BasePresenter {
        void toggleZan();

        void setCommentId(String commentId);

        void refresh();

        Comment getComment();
    }

    /**
     * showTotalPrice gets an already formatted currency string; showPay receives payment details
     * built from the committed order and is followed by onSubmitSuccess.
     */
    public interface OrderSubmitView extends BaseView {
        void showOrderSure(OrderSureInfo orderSureInfo);

        void showTotalPrice(String totalPrice);

        void showPay(PayInfo payResultInfo);

        void onSubmitSuccess();
    }

    /**
     * setGoodsList must come before fetchOrderSure, and fetchOrderSure must have succeeded before
     * submitOrder, which works on the confirmation it stored; setContact overrides the contact
     * that the confirmation filled in.
     */
    public interface OrderSubmitPresenter extends BasePresenter {
        void setGoodsList(List<CommitOrderGoods> goodsList);

        void setContact(String contact);

        void fetchOrderSure();

        void submitOrder();
    }

    public interface CardOrderItemsView extends BaseView {
        void showLoading(boolean loading);

        void showOrderItems(String orderId, List<CardOrderItem> orderItems);
    }

    public interface CardOrderItemsPresenter extends BasePresenter {
        void setOrderId(String orderId);

        void refresh();
    }
}
