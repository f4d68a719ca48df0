/*
 * Loads and pages the list of virtual orders filtered by one status string, and turns taps on list
 * rows into navigation, payment or comment actions. loadOrders always fetches page 1 and replaces
 * mOrderList and mPage. loadMoreOrders asks for the next page and appends to that same list, or
 * shows the end of the list when nothing more comes back. Five EventBus events, including the
 * cancel and refund events posted by the details presenter, each trigger a refresh with the
 * indicator shown. The presenter is registered on the bus only between onResume and onStop.
 */
package com.teltefen.mama.order.virtual;

import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.event.OrderCancelEvent;
import com.teltefen.mama.event.OrderCommentedEvent;
import com.teltefen.mama.event.PaySucceedEvent;
import com.teltefen.mama.event.VirtualCanceledEvent;
import com.teltefen.mama.event.VirtualRefundEvent;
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

public class OrderListPresenterImpl implements VirtualOrderContract.OrderListPresenter {

    private VirtualOrderContract.OrderListView view;

    private RequestManager requestManager;

    /**
     * Sent as the "status" parameter on both first-page and next-page requests, so it has to be
     * set before loading.
     */
    private String status;

    /**
     * The very list object handed to the view. Load-more appends into it, and loadMoreOrders
     * compares its identity to notice a refresh that happened in between. The row methods index
     * into it, so they require a loaded list.
     */
    private List<OrderDetails> mOrderList;
    /**
     * Page info from the last response; its current page decides which page loadMoreOrders asks
     * for next.
     */
    private Page mPage;

    /**
     * Unlike the details presenter, the constructor does not register on the EventBus; onResume
     * does.
     */
    public OrderListPresenterImpl(VirtualOrderContract.OrderListView view) {
        this.view = view;

        requestManager = new RequestManager();
    }

    /**
     * Each event handler turns the refresh indicator on first, so the indicator is visible until
     * loadOrders turns it off in either callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCommented(OrderCommentedEvent event){
        view.setRefreshing(true);
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceed(PaySucceedEvent event){
        view.setRefreshing(true);
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayOrderCancel(OrderCancelEvent event){
        view.setRefreshing(true);
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVirtualCanceled(VirtualCanceledEvent event){
        view.setRefreshing(true);
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVirtualRefund(VirtualRefundEvent event){
        view.setRefreshing(true);
        loadOrders();
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void loadOrders() {
        ParcelableRequest<OrderListWrapper> request = new ParcelableRequest<>(ApiUrls.URL_ORDER, RequestMethod.GET, OrderListWrapper.class);
        // Always page 1 with 20 per page and type 40, plus the status filter; the whole list is
        // replaced by the result.
        request.add("page", 1)
                .add("type", 40)
                .add("per-page", 20)
                .add("status", status);
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<OrderListWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<OrderListWrapper> response) {
                if (response.isSucceed()) {
                    OrderListWrapper orderListWrapper = response.get();
                    mOrderList = orderListWrapper.getOrderList();
                    // Falling back to Page(1) makes the next loadMoreOrders ask for page 2.
                    mPage = orderListWrapper.getPage() != null ? orderListWrapper.getPage()
                            : new Page(1);

                    view.showOrderList(mOrderList, mPage);
                } else {
                    view.showError(response.getMessage());
                }

                // Runs on both the success and error paths, as does the matching call in
                // onFailure, so the indicator never stays on after a response.
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showError(messageId);

                view.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void loadMoreOrders() {
        ParcelableRequest<OrderListWrapper> request = new ParcelableRequest<>(ApiUrls.URL_ORDER, RequestMethod.GET, OrderListWrapper.class);
        // Without any page info yet, no "page" parameter is sent.
        if (mPage != null) {
            request.add("page", mPage.getCurrentPage() + 1);
        }
        request.add("type", 40)
                .add("per-page", 20)
                .add("status", status);

        // Captures the list this request extends. For example, if a refresh returns while this
        // request is running, mOrderList becomes a new list and this result is dropped instead of
        // being appended to the refreshed data.
        final List<OrderDetails> pagedList = mOrderList;
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<OrderListWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<OrderListWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mOrderList) {
                    return;
                }
                if (response.isSucceed()) {
                    OrderListWrapper orderListWrapper = response.get();
                    List<OrderDetails> orderDetailsList = orderListWrapper.getOrderList();

                    // Only a non-empty result advances the page. For example, with mPage at page 2
                    // and no page in the response, mPage becomes Page(3); with no earlier page
                    // info it becomes Page(1).
                    if (orderDetailsList != null && orderDetailsList.size() > 0) {
                        // Appends to the same list object the view received, so showPage only
                        // needs the new page to redraw; without a prior successful loadOrders,
                        // this page becomes the shown list.
                        mPage = orderListWrapper.getPage() != null ? orderListWrapper.getPage()
                                : new Page(mPage != null ? mPage.getCurrentPage() + 1 : 1);
                        if (mOrderList == null) {
                            mOrderList = orderDetailsList;
                            view.showOrderList(mOrderList, mPage);
                        } else {
                            mOrderList.addAll(orderDetailsList);
                            view.showPage(mPage);
                        }
                    } else {
                        // An empty or missing page of orders ends loading more.
                        view.showLoadMoreEnd();
                    }
                } else {
                    // A failed request also ends load-more, so the footer stops instead of staying
                    // in its loading state.
                    view.showError(response.getMessage());
                    view.showLoadMoreEnd();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showError(messageId);
                view.showLoadMoreEnd();
            }
        }, false);
    }

    @Override
    public void openOrderDetails(int position) {
        // The position is an index into mOrderList as last shown, including any appended pages.
        String orderId = mOrderList.get(position).getId();

        ARouter.getInstance().build("/app/order/details/virtual")
                .withString("KEY_ORDER_ID", orderId)
                .navigation();
    }

    @Override
    public void openStore(int position) {
        String storeId = mOrderList.get(position).getStoreId();

        ARouter.getInstance().build("/app/store/details")
                .withString("KEY_INPUT_STORE_ID", storeId)
                .navigation();
    }

    @Override
    public void payOrder(int position) {
        OrderDetails orderDetails = mOrderList.get(position);

        PayInfo payInfo = new PayInfo();
        // Wraps this row's order id in a one-element JSON array, as the details screen does for
        // its order.
        payInfo.setOrderIdArray(JSON.toJSONString(new String[]{orderDetails.getId()}));
        payInfo.setPayPrice(orderDetails.getTotalFee() + orderDetails.getTotalAdjustFee());
        payInfo.setGoodsType(PayInfo.TYPE_VIRTUAL);
        payInfo.setHasDetails(true);

        ARouter.getInstance().build("/app/pay")
                .withParcelable("KEY_INPUT_PAY_INFO", payInfo)
                .navigation();
    }

    @Override
    public void commentOrder(int position) {
        OrderDetails orderDetails = mOrderList.get(position);
        int orderStatus = orderDetails.getStatus();

        // Status 120 and 130 open the comment list, any other status opens the comment editor.
        if (orderStatus == 120 || orderStatus == 130) {
            ARouter.getInstance().build("/app/order/comment/list")
                    .withString("KEY_ORDER_ID", orderDetails.getId())
                    .navigation();
        } else {
            // The comment editor gets one entry per goods item, copying the order-goods id, the
            // name and the picture URL.
            ArrayList<CommentOrderGoods> goodsList = new ArrayList<>();
            List<OrderDetailsGoods> orderDetailsGoodsList = orderDetails.getOrderGoodsList();
            for (OrderDetailsGoods orderDetailsGoods : orderDetailsGoodsList) {
                CommentOrderGoods goods = new CommentOrderGoods();
                goods.setOrderGoodsId(orderDetailsGoods.getOrderGoodsId());
                goods.setGoodsName(orderDetailsGoods.getGoodsName());
                goods.setGoodsImage(orderDetailsGoods.getPicUrl());
                goodsList.add(goods);
            }

            ARouter.getInstance().build("/app/order/comment")
                    .withString("KEY_ORDER_ID", orderDetails.getId())
                    .withParcelableArrayList("KEY_ORDER_COMMENT_GOODS_LIST", goodsList)
                    .navigation();
        }
    }

    @Override
    public void onResume() {
        // greenrobot EventBus throws if an object is registered twice, so repeated resumes check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Events posted while stopped are not delivered to this presenter, and resuming does not
        // reload the list.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Only releases requests; leaving the bus is done by onStop.
        requestManager.release();
    }
}
