/*
 * Runs a paged list of orders, filtered by a status string that arrives through showTip. refresh
 * requests page 1 (type 10, 20 per page) and replaces the cached list and page, while loadMore
 * asks for the next page and appends it to the same list object the view already holds. The
 * position-based callbacks index into that cached list and either open an ARouter route, show a
 * confirm dialog or send a cancel or confirm-receipt PUT. Bus events arrive only between onResume
 * and onStop, and each one reloads the list with the refresh indicator shown.
 */
package com.teltefen.mama.order.real;

import android.content.DialogInterface;
import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.event.OrderCancelEvent;
import com.teltefen.mama.event.OrderCanceledEvent;
import com.teltefen.mama.event.OrderCommentedEvent;
import com.teltefen.mama.event.PaySucceedEvent;
import com.teltefen.mama.event.PlatformJoinEvent;
import com.teltefen.mama.event.RealReceivedEvent;
import com.teltefen.mama.event.RealRefundCanceledEvent;
import com.teltefen.mama.event.RealRefundEvent;
import com.teltefen.mama.order.entity.CommentOrderGoods;
import com.teltefen.mama.order.entity.OrderDetails;
import com.teltefen.mama.order.entity.OrderDetailsGoods;
import com.teltefen.mama.order.entity.OrderListWrapper;
import com.teltefen.mama.pay.entity.PayInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListPresenter implements OrderSureContract.OrderSureController {

    /**
     * Receives results and refresh-indicator changes, and supplies the Context for requests,
     * dialogs and toasts.
     */
    private OrderSureContract.OrderListView view;
    private RequestManager requestExecutor;

    /**
     * Sent as the "status" filter on every list request; it stays null until showTip runs.
     */
    private String status;

    /**
     * This is the very list object handed to the view, and loadMore appends into it. Its identity
     * also tells a loadMore response whether a refresh has replaced the list in the meantime.
     */
    private List<OrderDetails> mOrderList;
    /**
     * Holds the last page info, which loadMore uses to pick the next page number.
     */
    private Page mPage;

    public OrderListPresenter(OrderSureContract.OrderListView view) {
        this.view = view;
        // Unlike the details presenter, the constructor does not register with the event bus;
        // onResume does.
        this.requestExecutor = new RequestManager();
    }

    /**********************************************
     * Event bus
     ***********************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceed(PaySucceedEvent event) {
        // Every subscribed event turns the indicator on before reloading, and refresh turns it off
        // on both success and failure.
        view.setRefreshing(true);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayOrderCancel(OrderCancelEvent event) {
        view.setRefreshing(true);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefundPlatformJoin(PlatformJoinEvent event) {
        view.setRefreshing(true);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefundCommit(RealRefundEvent event) {
        view.setRefreshing(true);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefundCanceled(RealRefundCanceledEvent event) {
        view.setRefreshing(true);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCommented(OrderCommentedEvent event) {
        view.setRefreshing(true);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCanceled(OrderCanceledEvent event) {
        view.setRefreshing(true);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealReceived(RealReceivedEvent event) {
        view.setRefreshing(true);
        refresh();
    }

    @Override
    public void showTip(String status) {
        this.status = status;
    }

    @Override
    public void refresh() {
        ParcelableRequest<OrderListWrapper> request =
                new ParcelableRequest<>(ApiUrls.orderUrl,
                        RequestMethod.GET, OrderListWrapper.class);
        // Always starts at page 1, so a refresh discards anything loadMore appended before.
        request
                .add("page", 1)
                .add("type", 10)
                .add("per-page", 20)
                .add("status", status);
        requestExecutor.enqueue(0, view.getContext(), request, new SimpleResultCallback<OrderListWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<OrderListWrapper> response) {
                if (response.isSucceed()) {
                    OrderListWrapper orderListWrapper = response.get();
                    mOrderList = orderListWrapper.getOrderList();
                    // A missing page object falls back to page 1, so the next loadMore asks for
                    // page 2.
                    mPage = orderListWrapper.getPage() != null ? orderListWrapper.getPage()
                            : new Page(1);
                    view.showOrderList(mOrderList, mPage);
                } else {
                    view.showError(response.getMessage());
                }
                // This runs after both the success and the server-error branch, so the indicator
                // never stays on after a response.
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int message) {
                view.showErrorRes(message);
                view.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void loadMore() {
        ParcelableRequest<OrderListWrapper> request =
                new ParcelableRequest<>(ApiUrls.orderUrl,
                        RequestMethod.GET, OrderListWrapper.class);
        // Without a prior page, no "page" parameter is sent at all, and the server's default page
        // applies.
        if (mPage != null) {
            request.add("page", mPage.getCurrentPage() + 1);
        }
        request
                .add("type", 10)
                .add("per-page", 20)
                .add("status", status);
        // The list reference is captured when the request starts, for the staleness check when the
        // response arrives.
        final List<OrderDetails> pagedList = mOrderList;
        requestExecutor.enqueue(0, view.getContext(), request, new SimpleResultCallback<OrderListWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<OrderListWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mOrderList) {
                    return;
                }
                if (response.isSucceed()) {
                    OrderListWrapper orderListWrapper = response.get();
                    List<OrderDetails> orderList = orderListWrapper.getOrderList();
                    // An empty or missing page calls showEmpty and leaves the list and page
                    // unchanged.
                    if (orderList == null || orderList.size() <= 0) {
                        view.showEmpty();
                    } else {
                        // New orders are appended to the same list object the view got from
                        // refresh(), so the view sees them after setPage(). Without a prior
                        // successful refresh, this page becomes the shown list.
                        mPage = orderListWrapper.getPage() != null ? orderListWrapper.getPage()
                                : new Page(mPage != null ? mPage.getCurrentPage() + 1 : 1);
                        // The page fallback advances by one, so current page 2 becomes Page(3).
                        if (mOrderList == null) {
                            mOrderList = orderList;
                            view.showOrderList(mOrderList, mPage);
                        } else {
                            mOrderList.addAll(orderList);
                            view.setPage(mPage);
                        }
                    }
                } else {
                    // Errors and failures also call showEmpty after the message, the same way an
                    // empty page does.
                    view.showError(response.getMessage());
                    view.showEmpty();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int message) {
                view.showErrorRes(message);
                view.showEmpty();
            }
        }, false);
    }

    @Override
    public void onStatusSelected(int position) {
        // Each position-based method below assumes a list has been loaded and that the position is
        // within it. This one opens the store page of that order.
        String storeId = mOrderList.get(position).getStoreId();
        ARouter
                .getInstance()
                .build("/app/store/details")
                .withString("KEY_INPUT_STORE_ID", storeId)
                .navigation();
    }

    @Override
    public void onTabSelected(int position) {
        // Opens the real-goods order detail screen for the order at this position.
        String orderId = mOrderList.get(position).getId();
        ARouter
                .getInstance()
                .build("/app/order/details/real")
                .withString("KEY_ORDER_ID", orderId)
                .navigation();
    }

    @Override
    public void onItemChanged(int position, int count) {
        // Does the same as onTabSelected; the count argument is ignored.
        String orderId = mOrderList.get(position).getId();
        ARouter
                .getInstance()
                .build("/app/order/details/real")
                .withString("KEY_ORDER_ID", orderId)
                .navigation();
    }

    @Override
    public void onItemRemoved(int position, int count) {
        // Here count indexes the goods inside the order at position, and the refund route opens
        // without the integer extra.
        OrderDetailsGoods orderDetailsGoods = mOrderList.get(position).getOrderGoodsList().get(count);
        ARouter
                .getInstance()
                .build("/app/order/refund")
                .withParcelable("KEY_ORDER_GOODS", orderDetailsGoods)
                .navigation();
    }

    @Override
    public void onPageSelected(final int position) {
        // position is final because the dialog's click handler passes it to cancelOrder later.
        // Only statuses 10 and 30 do anything here.
        OrderDetails orderDetails = mOrderList.get(position);
        switch (orderDetails.getStatus()) {
            case 10:
                AlertDialog.newBuilder(view.getContext())
                        .setCancelable(false)
                        .setTitle(R.string.title_dialog)
                        .setMessage(R.string.app_order_list_cancel_hint)
                        .setNeutralButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelOrder(position);
                            }
                        })
                        .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                break;

            case 30:
                // Status 30 opens logistics using the first goods item's picture, so the order
                // needs at least one goods item.
                String goodsImage = orderDetails.getOrderGoodsList().get(0).getPicUrl();
                ARouter
                        .getInstance()
                        .build("/app/order/logistics")
                        .withString("KEY_ORDER_ID", orderDetails.getId())
                        .withString("KEY_INPUT_STRING", goodsImage)
                        .navigation();
                break;

            default:
                break;
        }
    }

    @Override
    public void onFilterSelected(final int position) {
        // Statuses 30, 40, 110, 120, 130 and 10 each have an action here, and all others do
        // nothing. Status 10 is shared with onPageSelected, but here it leads to payment rather
        // than cancellation.
        OrderDetails orderDetails = mOrderList.get(position);
        switch (orderDetails.getStatus()) {
            case 30:
                AlertDialog.newBuilder(view.getContext())
                        .setCancelable(false)
                        .setTitle(R.string.title_dialog)
                        .setMessage(R.string.app_order_confirm_receipt_message)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmReceipt(position);
                            }
                        })
                        .show();
                break;

            case 40:
            case 110:
                ArrayList<CommentOrderGoods> commentOrderGoodsList = new ArrayList<>();
                for (OrderDetailsGoods orderDetailsGoods : orderDetails.getOrderGoodsList()) {
                    CommentOrderGoods commentOrderGoods = new CommentOrderGoods();
                    commentOrderGoods.setOrderGoodsId(orderDetailsGoods.getOrderGoodsId());
                    commentOrderGoods.setGoodsName(orderDetailsGoods.getGoodsName());
                    commentOrderGoods.setGoodsImage(orderDetailsGoods.getPicUrl());
                    commentOrderGoodsList.add(commentOrderGoods);
                }
                ARouter
                        .getInstance()
                        .build("/app/order/comment")
                        .withString("KEY_ORDER_ID", orderDetails.getId())
                        .withParcelableArrayList("KEY_ORDER_COMMENT_GOODS_LIST", commentOrderGoodsList)
                        .navigation();
                break;

            case 120:
            case 130:
                ARouter
                        .getInstance()
                        .build("/app/order/comment/list")
                        .withString("KEY_ORDER_ID", orderDetails.getId())
                        .navigation();
                break;

            case 10:
                PayInfo payInfo = new PayInfo();
                // The pay screen gets a one-element JSON array of this order's id, and the price
                // is the fee sum, e.g. 100 + 5 = 105.
                String orderId = JSON.toJSONString(new String[]{orderDetails.getId()});
                payInfo.setOrderIdArray(orderId);
                payInfo.setPayPrice(orderDetails.getTotalFee() + orderDetails.getTotalAdjustFee());
                payInfo.setGoodsType(PayInfo.TYPE_REAL);
                payInfo.setHasDetails(true);
                ARouter
                        .getInstance()
                        .build("/app/pay")
                        .withParcelable("KEY_INPUT_PAY_INFO", payInfo)
                        .navigation();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // The check is there because EventBus rejects a second registration of the same subscriber
        // when onResume runs again without an onStop in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // After this, bus events are not delivered, so changes posted while the screen is stopped
        // only show up on the next reload.
        EventBus.getDefault().unregister(this);
    }

    private void cancelOrder(final int position) {
        // The order object is captured now, so the success handler updates that same object even
        // if the list changes before the response arrives.
        final OrderDetails orderDetails = mOrderList.get(position);
        RawTextRequest request = new RawTextRequest(ApiUrls.cancelOrderUrl, RequestMethod.PUT);
        request.add("id", orderDetails.getId());
        request.path(orderDetails.getId());
        requestExecutor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    ToastUtils.show(view.getContext(), R.string.app_order_cancel_succeed);
                    // Success patches the item in place to status 50 and redraws only that row,
                    // with no reload and no bus event.
                    orderDetails.setStatus(50);
                    view.notifyItemChanged(position);
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int message) {
                view.showErrorRes(message);
            }
        });
    }

    private void confirmReceipt(final int position) {
        // The order id is read at call time from the current list at this position.
        String orderId = mOrderList.get(position).getId();
        RawTextRequest request = new RawTextRequest(ApiUrls.confirmReceiptUrl, RequestMethod.PUT);
        request.path(orderId);
        request.add("id", orderId);
        requestExecutor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    ToastUtils.show(view.getContext(), R.string.app_order_confirm_receipt_succeed);
                    // Unlike cancelOrder, success reloads the whole list with the indicator
                    // showing, and posts no event.
                    view.setRefreshing(true);
                    refresh();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int message) {
                view.showErrorRes(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only releases requests still pending through requestExecutor; unregistering from the bus
        // is left to onStop.
        requestExecutor.release();
    }

}
