/*
 * Loads one virtual order from the server and turns the user's taps on its detail screen into
 * navigation, payment, cancellation, refund or comment actions. The order id is set first with
 * setOrderId, then loadOrderDetails fetches the order and caches it in orderDetails, which every
 * action method reads. Until that first successful load, the actions return without doing
 * anything. The presenter listens on the default EventBus for comment, payment and pay-cancel
 * events and reloads the order on each. It posts its own cancel and refund events so other screens
 * can refresh.
 */
package com.teltefen.mama.order.virtual;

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
import com.teltefen.mama.event.OrderCommentedEvent;
import com.teltefen.mama.event.PaySucceedEvent;
import com.teltefen.mama.event.VirtualCanceledEvent;
import com.teltefen.mama.event.VirtualRefundEvent;
import com.teltefen.mama.order.entity.CommentOrderGoods;
import com.teltefen.mama.order.entity.OrderDetails;
import com.teltefen.mama.order.entity.OrderDetailsGoods;
import com.teltefen.mama.pay.entity.PayInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsPresenterImpl implements VirtualOrderContract.OrderDetailsPresenter {

    /**
     * Receives every result and error, and also supplies the Context used for requests, toasts and
     * dialogs.
     */
    private VirtualOrderContract.OrderDetailsView view;

    private RequestManager requestManager;

    /**
     * Null until the first successful load and replaced on each reload; the action methods use it
     * for the order's status, goods and id.
     */
    private OrderDetails orderDetails;

    private String orderId;

    /**
     * Registers with the default EventBus as soon as it is built, so this instance gets events
     * until onDestroy unregisters it.
     */
    public OrderDetailsPresenterImpl(VirtualOrderContract.OrderDetailsView view) {
        this.view = view;

        requestManager = new RequestManager();

        EventBus.getDefault().register(this);
    }

    /**
     * The three handlers refetch the whole order rather than patching the cached copy;
     * ThreadMode.MAIN delivers them on the main thread, where the view calls happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCommented(OrderCommentedEvent event) {
        loadOrderDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceed(PaySucceedEvent event) {
        loadOrderDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayOrderCancel(OrderCancelEvent event) {
        loadOrderDetails();
    }

    /**
     * Must be called before loadOrderDetails and before paying or commenting, because those read
     * this field and not the cached order's id.
     */
    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void loadOrderDetails() {
        ParcelableRequest<OrderDetails> request = new ParcelableRequest<>(ApiUrls.URL_ORDER, RequestMethod.GET, OrderDetails.class);
        // The same id is sent twice, as a path segment and as the "id" parameter.
        request.path(orderId)
                .add("id", orderId);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<OrderDetails>() {
            @Override
            public void onResponse(int what, ApiResponse<OrderDetails> response) {
                // A server-side failure reports the response's message text, while onFailure below
                // reports a string resource id.
                if (response.isSucceed()) {
                    orderDetails = response.get();
                    view.showOrderDetails(orderDetails);
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showError(messageId);
            }
        });
    }

    @Override
    public void openStore() {
        if (orderDetails == null) {
            return;
        }

        String storeId = orderDetails.getStoreId();

        ARouter.getInstance().build("/app/store/details")
                .withString("KEY_INPUT_STORE_ID", storeId)
                .navigation();
    }

    @Override
    public void openGoods() {
        if (orderDetails == null) {
            return;
        }

        // Opens the first goods item of the order.
        String goodsId = orderDetails.getOrderGoodsList().get(0).getGoodsId();

        ARouter.getInstance().build("/app/goods/details")
                .withString("KEY_INPUT_GOODS_ID", goodsId)
                .navigation();
    }

    @Override
    public void cancelOrder() {
        if (orderDetails == null) {
            return;
        }

        // Only status 10 offers cancellation; for any other status the call does nothing.
        if (orderDetails.getStatus() == 10) {
            // The dialog cannot be dismissed from outside, so the user must press a button. The
            // neutral button, labelled confirm, sends the request, and the positive button,
            // labelled cancel, only closes the dialog.
            AlertDialog.newBuilder(view.getContext())
                    .setCancelable(false)
                    .setTitle(R.string.title_dialog)
                    .setMessage(R.string.app_order_list_cancel_hint)
                    .setNeutralButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCancelOrder();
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

    /**
     * Uses the id of the loaded order, not the orderId field, both as a parameter and as a path
     * segment.
     */
    private void requestCancelOrder() {
        RawTextRequest request = new RawTextRequest(ApiUrls.URL_ORDER_CANCEL, RequestMethod.PUT);
        request.add("id", orderDetails.getId())
                .path(orderDetails.getId());
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    ToastUtils.show(view.getContext(), R.string.app_order_cancel_succeed);

                    // The posted event makes the order list presenter refresh, and the reload then
                    // shows this order's new status here.
                    EventBus.getDefault().post(new VirtualCanceledEvent());

                    loadOrderDetails();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showError(messageId);
            }
        });
    }

    @Override
    public void onOrderAction() {
        if (orderDetails == null) {
            return;
        }

        // The action depends on the order status: pay, refund, comment or view the comments.
        switch (orderDetails.getStatus()) {
            // Builds payment info from the orderId field as a one-element JSON array, with the
            // price set to the total fee plus the adjust fee, and opens the pay screen.
            case 10:
                PayInfo payInfo = new PayInfo();
                payInfo.setOrderIdArray(JSON.toJSONString(new String[]{orderId}));
                payInfo.setPayPrice(orderDetails.getTotalFee() + orderDetails.getTotalAdjustFee());
                payInfo.setGoodsType(PayInfo.TYPE_VIRTUAL);
                payInfo.setHasDetails(true);

                ARouter.getInstance().build("/app/pay")
                        .withParcelable("KEY_INPUT_PAY_INFO", payInfo)
                        .navigation();
                break;
            // Asks for confirmation before refunding; as in cancelOrder, the neutral button
            // confirms and the positive button closes the dialog.
            case 80:
                if (orderDetails == null) {
                    return;
                }

                AlertDialog.newBuilder(view.getContext()).setCancelable(false).setTitle(R.string.title_dialog).setMessage(R.string.app_virtual_details_refund_sure).setNeutralButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestRefund();
                    }
                }).setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
                break;
            // Turns each goods item into a CommentOrderGoods carrying its order-goods id, name and
            // picture URL, then opens the comment editor for the whole order.
            case 40:
            case 110:
                ArrayList<CommentOrderGoods> goodsList = new ArrayList<>();
                for (OrderDetailsGoods orderDetailsGoods : orderDetails.getOrderGoodsList()) {
                    CommentOrderGoods commentOrderGoods = new CommentOrderGoods();
                    commentOrderGoods.setOrderGoodsId(orderDetailsGoods.getOrderGoodsId());
                    commentOrderGoods.setGoodsName(orderDetailsGoods.getGoodsName());
                    commentOrderGoods.setGoodsImage(orderDetailsGoods.getPicUrl());
                    goodsList.add(commentOrderGoods);
                }

                ARouter.getInstance().build("/app/order/comment")
                        .withString("KEY_ORDER_ID", orderId)
                        .withParcelableArrayList("KEY_ORDER_COMMENT_GOODS_LIST", goodsList)
                        .navigation();
                break;
            // Opens the list of existing comments, keyed by the loaded order's id.
            case 120:
            case 130:
                ARouter.getInstance().build("/app/order/comment/list")
                        .withString("KEY_ORDER_ID", orderDetails.getId())
                        .navigation();
                break;
            // Other statuses have no action.
            default:
                break;
        }
    }

    /**
     * Refunds only the first goods item, sending its order-goods id as "order_item_id".
     */
    private void requestRefund() {
        OrderDetailsGoods orderDetailsGoods = orderDetails.getOrderGoodsList().get(0);

        RawTextRequest request = new RawTextRequest(ApiUrls.URL_ORDER_REFUND, RequestMethod.POST);
        request.add("order_item_id", orderDetailsGoods.getOrderGoodsId());
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // Posts the refund event for other screens, shows a toast and tells the view.
                    // Unlike cancellation, the details are not reloaded here.
                    EventBus.getDefault().post(new VirtualRefundEvent());

                    ToastUtils.show(view.getContext(), R.string.app_virtual_details_refund_succeed);

                    view.onRefundSucceed();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showError(messageId);
            }
        });
    }

    /**
     * Undoes the constructor's registration and releases the request manager that carries this
     * presenter's requests.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        requestManager.release();
    }
}
