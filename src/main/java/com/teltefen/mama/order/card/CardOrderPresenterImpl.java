/*
 * Drives the card order detail screen. refresh fetches the order by the id from setOrderId2,
 * caches it in orderInfo and shows it. The action methods then read that cached order to open
 * other routes or to send delete and refund requests. The constructor registers with the default
 * EventBus, so a payment or comment event posted anywhere triggers a refresh on the main thread.
 * onDestroy must be called to unregister and release pending requests.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.event.OrderCommentedEvent;
import com.teltefen.mama.event.PaySucceedEvent;
import com.teltefen.mama.event.RefundSucceedEvent;
import com.teltefen.mama.order.card.entity.CardOrderInfo;
import com.teltefen.mama.order.card.entity.CardOrderItem;
import com.teltefen.mama.pay.entity.PayInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardOrderPresenterImpl implements CardOrderContract.CardOrderDetailPresenter {

    private CardOrderContract.CardOrderDetailView view;
    private RequestManager requestManager;

    private String orderId;
    /**
     * Null until the first successful refresh and replaced on each later success; requestRefund,
     * loadMore, delete and cancelOrder do nothing while it is null.
     */
    private CardOrderInfo orderInfo;

    @Override
    public void setOrderId2(String orderId) {
        this.orderId = orderId;
    }

    public CardOrderPresenterImpl(CardOrderContract.CardOrderDetailView view){
        this.view = view;
        this.requestManager = new RequestManager();
        // Registration keeps this presenter reachable from the default bus until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceed(PaySucceedEvent paySucceedEvent) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCommented(OrderCommentedEvent orderCommentedEvent) {
        refresh();
    }

    @Override
    public void refresh() {
        ParcelableRequest<CardOrderInfo> request = new ParcelableRequest<>(ApiUrls.CARD_ORDER, RequestMethod.GET, CardOrderInfo.class);
        request.path(orderId).add("id",orderId);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<CardOrderInfo>() {
            @Override
            public void onResponse(int what, ApiResponse<CardOrderInfo> response) {
                if(response.isSucceed()){
                    orderInfo = response.get();
                    view.showOrderInfo(orderInfo);
                    List<CardOrderItem> orderItems = orderInfo.getOrderItems();
                    // With no items, the order info is shown and showLoading is called instead of
                    // an item. Otherwise only the item at index 0 is shown, even when the list
                    // holds several.
                    if(orderItems==null||orderItems.isEmpty()){
                        view.showLoading();
                    }else {
                        view.showOrderItem(orderInfo.getGoodsImage(),orderItems.get(0));
                    }
                }else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessageRes) {
                view.showError(errorMessageRes);
            }
        });
    }

    @Override
    public void requestRefund() {
        if(orderInfo==null){
            return;
        }

        String id = orderInfo.getGoodsId();
        // Navigates to the card details route keyed by the order's goods id; no request is sent
        // here.
        ARouter.getInstance().build("/app/card/details").withString("KEY_INPUT_GOODS_ID", id).navigation();
    }

    @Override
    public void loadMore() {
        if(orderInfo==null){
            return;
        }
        String sellerStoreId = orderInfo.getSellerStoreId();
        // Navigates to the store details route for the seller's store id taken from the cached
        // order.
        ARouter.getInstance().build("/app/store/details").withString("KEY_INPUT_STORE_ID", sellerStoreId).navigation();
    }

    @Override
    public CardOrderInfo getOrderInfo() {
        return orderInfo;
    }

    @Override
    public void delete() {
        if(orderInfo==null){
            return;
        }

        // Uses the id returned by the server instead of the orderId field, so the request targets
        // the order that was last loaded.
        String orderId = orderInfo.getId();
        RawTextRequest request = new RawTextRequest(ApiUrls.CARD_ORDER, RequestMethod.DELETE);
        request.path(orderId).add("id",orderId);

        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // On success only hideLoading is called; the cached orderInfo is kept.
                    view.hideLoading();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessageRes) {
                view.showError(errorMessageRes);
            }
        });
    }

    @Override
    public void cancelOrder() {
        if(orderInfo==null){
            return;
        }

        String orderId = orderInfo.getId();
        RawTextRequest request = new RawTextRequest(ApiUrls.CARD_ORDER_REFUND, RequestMethod.PUT);
        request.path(orderId).add("id",orderId);

        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The success text goes through showError as a string resource.
                    // RefundSucceedEvent is then posted for other subscribers, and refresh reloads
                    // the order.
                    view.showError(R.string.app_card_refund_apply_succeed);
                    EventBus.getDefault().post(new RefundSucceedEvent());
                    refresh();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessageRes) {
                view.showError(errorMessageRes);
            }
        });
    }

    @Override
    public void confirmReceipt() {
        // Builds payment input for this single order. The id is wrapped in a one-element array and
        // serialised to JSON, so id A1 becomes ["A1"]. Unlike the other actions, there is no null
        // check, so a prior successful refresh is required.
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderIdArray(JSON.toJSONString(new String[]{orderInfo.getId()}));
        payInfo.setPayPrice(orderInfo.getTotalFee());
        payInfo.setGoodsType(PayInfo.TYPE_CARD);
        payInfo.setHasDetails(true);
        ARouter.getInstance().build("/app/pay").withParcelable("KEY_INPUT_PAY_INFO", payInfo).navigation();
    }

    @Override
    public String getGoodsId() {
        // Also requires orderInfo to have been loaded by a successful refresh.
        return orderInfo.getGoodsId();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops event-driven refreshes once the view is gone and releases the bus's
        // reference to this presenter.
        EventBus.getDefault().unregister(this);
        requestManager.release();
    }
}
