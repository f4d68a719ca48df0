/*
 * Declares the view and presenter interfaces used by the virtual order screens, nested in one
 * final holder class. The OrderList and OrderDetails pairs are the ones implemented by the
 * presenters in this package. Views receive data, errors and state changes, while presenters
 * accept user actions and lifecycle calls.
 */
package com.teltefen.mama.order.virtual;

import android.app.Activity;
import android.content.Intent;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.order.entity.OrderDetails;
import com.teltefen.mama.order.entity.OrderSureInfo;
import com.teltefen.mama.pay.entity.PayInfo;

import java.util.List;

public final class VirtualOrderContract {

    /**
     * Screen that shows order confirmation info, payment info and a pay dialog, and exposes its
     * Activity.
     */
    public interface OrderSureView extends BaseView {

        void showOrderSureInfo(OrderSureInfo orderSureInfo);

        void submitOrder();

        void showPayInfo(PayInfo payInfo);

        void showPayDialog();

        void showMessage(String message);

        Activity getActivity();

    }

    /**
     * Declares display calls for the goods to comment on and an activity-result hook that returns
     * a boolean.
     */
    public interface CommitOrderPresenter extends BasePresenter {
        void showCommitDialog();

        void showGoodsList(List<CommitOrderGoods> goodsList);

        void showGoodsPosition(int position);

        void showOrderId(String orderId);

        void showCommentPage();

        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * showOrderList replaces the whole list, showPage follows an append to that list, and
     * showLoadMoreEnd stops paging after an empty page or an error.
     */
    public interface OrderListView extends BaseView {
        void setRefreshing(boolean refreshing);

        void showOrderList(List<OrderDetails> orderList, Page page);

        void showPage(Page page);

        void showLoadMoreEnd();
    }

    /**
     * Row methods take positions in the last shown list; onResume and onStop bracket the event bus
     * registration.
     */
    public interface OrderListPresenter extends BasePresenter {
        void setStatus(String status);

        void loadOrders();

        void loadMoreOrders();

        void openOrderDetails(int position);

        void openStore(int position);

        void payOrder(int position);

        void commentOrder(int position);

        void onResume();

        void onStop();
    }

    public interface OrderDetailsView extends BaseView {
        void showOrderDetails(OrderDetails orderDetails);
        /**
         * Called after a refund request succeeds, without reloading the order.
         */
        void onRefundSucceed();
    }

    public interface OrderDetailsPresenter extends BasePresenter {
        /**
         * Must be called before loadOrderDetails, which uses the id in its request.
         */
        void setOrderId(String orderId);
        void loadOrderDetails();
        void openStore();
        void openGoods();
        void onOrderAction();
        void cancelOrder();
    }
}
