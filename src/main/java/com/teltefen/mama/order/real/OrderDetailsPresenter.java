/*
 * Drives the detail screen for one order, whose id comes in through showPrompt. The constructor
 * subscribes to the event bus, and each subscribed event calls refresh, which reloads the order
 * and caches it in orderDetails. onLoadStart separately fetches logistics and shows only the
 * newest entry. The user-action methods read that cache and either open an ARouter route or show a
 * dialog; they do nothing until one refresh has succeeded. Cancelling or confirming receipt sends
 * a PUT, posts an event for other screens and then reloads, and onDestroy undoes the registration
 * and releases pending requests.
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
import com.teltefen.mama.order.entity.Logistics;
import com.teltefen.mama.order.entity.LogisticsItem;
import com.teltefen.mama.order.entity.OrderDetails;
import com.teltefen.mama.order.entity.OrderDetailsGoods;
import com.teltefen.mama.pay.entity.PayInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsPresenter implements OrderSureContract.OrderSureListView {

    /**
     * Receives every result, and supplies the Context for requests, dialogs and toasts.
     */
    private OrderSureContract.OrderDetailsView view;
    private RequestManager requestExecutor;

    /**
     * Set only by showPrompt. refresh, onLoadStart, confirmReceiptRequest and the pay and comment
     * routes read it at call time, so showPrompt must run before any of them.
     */
    private String orderId;
    /**
     * Stays null until the first successful refresh, and every action method returns early while
     * it is null. It is assigned only on success, so a later failed reload keeps the previous
     * order in place.
     */
    private OrderDetails orderDetails;

    public OrderDetailsPresenter(OrderSureContract.OrderDetailsView view) {
        this.view = view;
        this.requestExecutor = new RequestManager();
        // The presenter starts receiving bus events here, before any order id is known; onDestroy
        // must unregister, or the bus keeps delivering to a dead screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showPrompt(String prompt) {
        // The incoming string is used as the order id for every later request.
        this.orderId = prompt;
    }

    /**********************************************
     * Event bus
     ***********************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceed(PaySucceedEvent event) {
        // Each subscribed event triggers the same full reload on the main thread.
        // OrderCanceledEvent and RealReceivedEvent are not subscribed here, because the two PUT
        // methods below post them and then call refresh themselves.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayOrderCancel(OrderCancelEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCommented(OrderCommentedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealRefundPlatformJoin(PlatformJoinEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealRefund(RealRefundEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealRefundCanceled(RealRefundCanceledEvent event) {
        refresh();
    }

    @Override
    public void onLoadStart() {
        // The id is sent both as a path segment and as an "id" parameter, the same pattern every
        // request in this class uses.
        ParcelableRequest<Logistics> request =
                new ParcelableRequest<>(ApiUrls.logisticsUrl, RequestMethod.GET, Logistics.class);
        request.path(orderId);
        request.add("id", orderId);
        requestExecutor.execute(view.getContext(), request, new SimpleResultCallback<Logistics>() {
            @Override
            public void onResponse(int what, ApiResponse<Logistics> response) {
                if (response.isSucceed()) {
                    List<LogisticsItem> logisticsItemList = response.get().getLogisticsItems();
                    if (logisticsItemList != null && logisticsItemList.size() > 0) {
                        // Only the last element is shown; with three entries, index 2 is
                        // displayed. An empty or missing list, an unsuccessful response and a
                        // transport failure all clear the area instead.
                        view.showLogistics(logisticsItemList.get(logisticsItemList.size() - 1));
                    } else {
                        view.clearDetails();
                    }
                } else {
                    view.clearDetails();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int message) {
                view.clearDetails();
            }
        });
    }

    @Override
    public void refresh() {
        // Fetches the order by the stored id. Success caches it and hands it to the view; a
        // server-side error shows its message text, and a transport failure shows a string
        // resource.
        ParcelableRequest<OrderDetails> request =
                new ParcelableRequest<>(ApiUrls.orderUrl,
                        RequestMethod.GET, OrderDetails.class);
        request.path(orderId);
        request.add("id", orderId);
        requestExecutor.execute(view.getContext(), request, new SimpleResultCallback<OrderDetails>() {
            @Override
            public void onResponse(int what, ApiResponse<OrderDetails> response) {
                if (response.isSucceed()) {
                    orderDetails = response.get();
                    view.showOrderDetails(orderDetails);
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
    public void onLoadComplete() {
        // Opens the store page for the order's store; this needs a loaded order.
        if (orderDetails == null) {
            return;
        }

        String storeId = orderDetails.getStoreId();
        ARouter
                .getInstance()
                .build("/app/store/details")
                .withString("KEY_INPUT_STORE_ID", storeId)
                .navigation();
    }

    @Override
    public void setSelectedTab(int selectedTab) {
        if (orderDetails == null) {
            return;
        }

        // The argument is an index into the order's goods list and must lie within it; the chosen
        // item's goods id opens the goods page.
        String goodsId = orderDetails.getOrderGoodsList().get(selectedTab).getGoodsId();
        ARouter
                .getInstance()
                .build("/app/goods/details")
                .withString("KEY_INPUT_GOODS_ID", goodsId)
                .navigation();
    }

    @Override
    public void setCount(int count) {
        if (orderDetails == null) {
            return;
        }

        // The argument is an index into the goods list. The route depends first on the item's
        // refundStatus and then on its own status, not the order's.
        OrderDetailsGoods orderGoods = orderDetails.getOrderGoodsList().get(count);
        int status = orderGoods.getStatus();
        int refundStatus = orderGoods.getRefundStatus();
        // Refund statuses 10, 20, 30 and 60 always open the refund message screen, whatever the
        // item status.
        switch (refundStatus) {
            case 10:
            case 20:
            case 30:
            case 60:
                openRefundMessage(orderGoods);
                break;

            // Refund status 40 opens a new refund request with extra 1 only for item status 20,
            // and the message screen for 25 or 30. For example, refundStatus 40 with status 25
            // opens the message screen, while any other status does nothing.
            case 40: {
                if (status == 20) {
                    ARouter
                            .getInstance()
                            .build("/app/order/refund")
                            .withParcelable("KEY_ORDER_GOODS", orderGoods)
                            .withInt("KEY_INPUT_INTEGER", 1)
                            .navigation();
                } else if (status == 25 || status == 30) {
                    openRefundMessage(orderGoods);
                }
                break;
            }

            // Refund status 50 opens the refund request without the integer extra unless the item
            // status is 40 or 110.
            case 50: {
                if (status != 40 && status != 110) {
                    ARouter
                            .getInstance()
                            .build("/app/order/refund")
                            .withParcelable("KEY_ORDER_GOODS", orderGoods)
                            .navigation();
                }
                break;
            }

            // Any other refund status opens a refund request with extra 0, but only for item
            // statuses 20, 25 and 30. With refundStatus 0 and status 40, nothing happens.
            default: {
                if (status == 20 || status == 25 || status == 30) {
                    ARouter
                            .getInstance()
                            .build("/app/order/refund")
                            .withParcelable("KEY_ORDER_GOODS", orderGoods)
                            .withInt("KEY_INPUT_INTEGER", 0)
                            .navigation();
                }
                break;
            }
        }
    }

    private void openRefundMessage(OrderDetailsGoods orderDetailsGoods) {
        // The integer extra is the whole order's status, not the item's. This method reads
        // orderDetails without a null check, so it relies on setCount's guard.
        ARouter.getInstance()
                .build("/app/order/refund/message")
                .withParcelable("KEY_ORDER_GOODS", orderDetailsGoods)
                .withInt("KEY_INPUT_INTEGER", orderDetails.getStatus())
                .navigation();
    }

    @Override
    public void onLoadFailed() {
        if (orderDetails == null) {
            return;
        }

        // Only orders with status 10 get the cancel prompt; any other status returns silently.
        if(orderDetails.getStatus() == 10) {
            // The dialog cannot be dismissed by back or outside touch. Confirm is the neutral
            // button and runs cancelOrderRequest, while the cancel label sits on the positive
            // button with an empty handler.
            AlertDialog.newBuilder(view.getContext())
                    .setCancelable(false)
                    .setTitle(R.string.title_dialog)
                    .setMessage(R.string.app_order_list_cancel_hint)
                    .setNeutralButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelOrderRequest();
                        }
                    })
                    .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    @Override
    public void showEmptyView() {
        if (orderDetails == null) {
            return;
        }

        // Chooses the main action by the order's status; statuses without a case do nothing.
        switch (orderDetails.getStatus()) {
            case 10:
                PayInfo payInfo = new PayInfo();
                // The pay screen takes the ids as a JSON array string, here holding just this
                // order's id, so "abc" becomes ["abc"].
                String orderIdArray = JSON.toJSONString(new String[]{this.orderId});
                payInfo.setOrderIdArray(orderIdArray);
                // The amount is the plain sum of the two fees; for example, a total of 100 and an
                // adjustment of 5 give 105.
                payInfo.setPayPrice(orderDetails.getTotalFee() + orderDetails.getTotalAdjustFee());
                payInfo.setGoodsType(PayInfo.TYPE_REAL);
                payInfo.setHasDetails(true);
                ARouter
                        .getInstance()
                        .build("/app/pay")
                        .withParcelable("KEY_INPUT_PAY_INFO", payInfo)
                        .navigation();
                break;

            case 25:
            case 30:
                // Statuses 25 and 30 ask before confirming receipt; only the positive button sends
                // the request.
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
                                confirmReceiptRequest();
                            }
                        })
                        .show();
                break;

            case 40:
            case 110:
                // Statuses 40 and 110 open the comment form, with one entry per goods item copying
                // its order-goods id, name and picture URL, in list order.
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
                        .withString("KEY_ORDER_ID", orderId)
                        .withParcelableArrayList("KEY_ORDER_COMMENT_GOODS_LIST", commentOrderGoodsList)
                        .navigation();
                break;

            case 120:
            case 130:
                // Statuses 120 and 130 open the list of existing comments for this order.
                ARouter
                        .getInstance()
                        .build("/app/order/comment/list")
                        .withString("KEY_ORDER_ID", orderDetails.getId())
                        .navigation();
                break;

            default:
                break;
        }
    }

    @Override
    public void hideEmptyView() {
        if (orderDetails == null) {
            return;
        }

        // Opens logistics using the first goods item's picture, so the order needs at least one
        // goods item.
        String goodsImage = orderDetails.getOrderGoodsList().get(0).getPicUrl();
        ARouter
                .getInstance()
                .build("/app/order/logistics")
                .withString("KEY_ORDER_ID", orderId)
                .withString("KEY_INPUT_STRING", goodsImage)
                .navigation();
    }

    /**
     * Uses the loaded order's id rather than the orderId field. Only the neutral dialog button
     * calls it, and that dialog only appears once orderDetails is set.
     */
    private void cancelOrderRequest() {
        RawTextRequest request = new RawTextRequest(ApiUrls.cancelOrderUrl, RequestMethod.PUT);
        request.add("id", orderDetails.getId());
        request.path(orderDetails.getId());
        requestExecutor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    ToastUtils.show(view.getContext(), R.string.app_order_cancel_succeed);
                    // Tells other subscribers that the order is cancelled, then reloads this
                    // screen so the new status shows.
                    EventBus.getDefault().post(new OrderCanceledEvent());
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

    private void confirmReceiptRequest() {
        // Sends the receipt confirmation for the stored id; success shows a toast, posts
        // RealReceivedEvent and reloads.
        RawTextRequest request = new RawTextRequest(ApiUrls.confirmReceiptUrl, RequestMethod.PUT);
        request.path(orderId);
        request.add("id", orderId);
        requestExecutor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    ToastUtils.show(view.getContext(), R.string.app_order_confirm_receipt_succeed);
                    EventBus.getDefault().post(new RealReceivedEvent());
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
        // Balances the constructor's register, and then releases any requests still pending
        // through requestExecutor.
        EventBus.getDefault().unregister(this);
        requestExecutor.release();
    }

}
