/*
 * Loads a buyer's card orders page by page and turns list-row positions into actions: opening
 * details, paying, showing a QR code or deleting. refresh replaces mOrderInfoList with the first
 * page, loadMore appends later pages to that same list object, and the row actions look up orders
 * by position in it. While registered between onResume and onStop, the presenter reloads the first
 * page when a payment, comment or refund event is posted.
 */
package com.teltefen.mama.order.card;

import android.content.Intent;
import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.event.OrderCommentedEvent;
import com.teltefen.mama.event.PaySucceedEvent;
import com.teltefen.mama.event.RefundSucceedEvent;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.order.card.entity.CardOrderInfo;
import com.teltefen.mama.order.card.entity.CardOrderWrapper;
import com.teltefen.mama.pay.entity.PayInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardOrderListPresenterImpl implements CardOrderContract.CardOrderListPresenter {

    private CardOrderContract.CardOrderListView view;
    private RequestManager requestManager;
    private String orderStatus;
    /**
     * Last page reported by the server, or a fallback built locally; null until a load succeeds,
     * which makes loadMore ask for page 1.
     */
    private Page mPage;
    /**
     * Orders backing the list; row actions index into it directly, so they need a successful load
     * first.
     */
    private List<CardOrderInfo> mOrderInfoList;

    public CardOrderListPresenterImpl(CardOrderContract.CardOrderListView view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceed(PaySucceedEvent event) {
        // The loading indicator is shown here but not in onRefund; refresh hides it again when its
        // response or failure arrives.
        view.showLoading(true);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCommented(OrderCommentedEvent event) {
        view.showLoading(true);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefund(RefundSucceedEvent event) {
        refresh();
    }

    @Override
    public void refresh() {
        ParcelableRequest<CardOrderWrapper> request = new ParcelableRequest<>(
                ApiUrls.CARD_ORDER,
                RequestMethod.GET,
                CardOrderWrapper.class);
        // A refresh always requests page 1 with 10 orders, filtered by the current status and the
        // logged-in user's id.
        request.add("status", orderStatus)
                .add("buyer_id", AccountManager.getInstance().getUser().getUserId())
                .add("page", 1)
                .add("pre-page", 10);

        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<CardOrderWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CardOrderWrapper> response) {
                if (response.isSucceed()) {
                    CardOrderWrapper orderWrapper = response.get();
                    mOrderInfoList = orderWrapper.getOrderInfoList();
                    // Without a page from the server, page 1 is assumed so the next loadMore asks
                    // for page 2.
                    mPage = orderWrapper.getPage() != null ? orderWrapper.getPage() : new Page(1);
                    view.showOrderList(mOrderInfoList, mPage);
                }
                // The indicator is cleared even when the server reports failure, in which case the
                // old list stays shown.
                view.showLoading(false);
            }

            @Override
            public void onFailure(int what, @StringRes int error) {
                view.showErrorRes(error);
                view.showLoading(false);
            }
        }, false);
    }

    @Override
    public void loadMore() {
        ParcelableRequest<CardOrderWrapper> request = new ParcelableRequest<>(
                ApiUrls.CARD_ORDER,
                RequestMethod.GET,
                CardOrderWrapper.class);
        // The next page number follows the last known one: after page 2, page 3 is requested; with
        // no page yet, page 1.
        request.add("status", orderStatus)
                .add("buyer_id", AccountManager.getInstance().getUser().getUserId())
                .add("page", mPage == null ? 1 : mPage.getCurrentPage() + 1)
                .add("pre-page", 10);

        // The current list is captured by reference so the callback can check, by identity,
        // whether a refresh swapped it out while this page was in flight.
        final List<CardOrderInfo> pagedList = mOrderInfoList;
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<CardOrderWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CardOrderWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mOrderInfoList) {
                    return;
                }
                if (response.isSucceed()) {
                    CardOrderWrapper orderWrapper = response.get();
                    List<CardOrderInfo> orderInfoList = orderWrapper.getOrderInfoList();
                    // An empty or missing page leaves mPage and the list unchanged, so the next
                    // loadMore asks for the same page number again.
                    if (null != orderInfoList && !orderInfoList.isEmpty()) {
                        // If the server sends no page, the local count is advanced by one, e.g.
                        // from 2 to 3.
                        mPage = orderWrapper.getPage() != null ? orderWrapper.getPage()
                                : new Page(mPage == null ? 1 : mPage.getCurrentPage() + 1);
                        // Without a prior successful refresh, this page becomes the shown list.
                        if (mOrderInfoList == null) {
                            mOrderInfoList = orderInfoList;
                            view.showOrderList(mOrderInfoList, mPage);
                        } else {
                            // Appending to the shared list object needs no new showOrderList call;
                            // only showPage below reports the change.
                            mOrderInfoList.addAll(orderInfoList);
                        }
                    }

                }
                // showPage runs after both success and server failure, so the footer is reset
                // either way.
                view.showPage(mPage);
            }

            @Override
            public void onFailure(int what, @StringRes int error) {
                view.showErrorRes(error);
                view.showPage(mPage);
            }
        });
    }

    @Override
    public void setOrderStatus(String status) {
        this.orderStatus = status;
    }

    @Override
    public void openOrderDetails(int position) {
        CardOrderInfo orderInfo = mOrderInfoList.get(position);

        ARouter.getInstance().build("/app/card/order/details")
                .withString("KEY_CARD_ORDER_ID", orderInfo.getId())
                .navigation();
    }

    @Override
    public void payOrder(int position) {
        CardOrderInfo orderInfo = mOrderInfoList.get(position);

        PayInfo payInfo = new PayInfo();
        payInfo.setOrderIdArray(JSON.toJSONString(new String[]{orderInfo.getId()}));
        payInfo.setPayPrice(orderInfo.getTotalFee());
        payInfo.setGoodsType(PayInfo.TYPE_CARD);
        payInfo.setHasDetails(true);

        ARouter.getInstance().build("/app/pay")
                .withParcelable("KEY_INPUT_PAY_INFO", payInfo)
                .navigation();
    }

    @Override
    public void showQrcode(int position) {
        CardOrderInfo orderInfo = mOrderInfoList.get(position);

        Intent intent = new Intent(view.getContext(), QrcodeActivity.class);
        intent.putExtra("KEY_ORDER_ID", orderInfo.getId());
        view.getContext().startActivity(intent);
    }

    @Override
    public void delete(final int position) {
        // The order and position are fixed when the request is sent; the row at that position is
        // removed on success.
        final CardOrderInfo orderInfo = mOrderInfoList.get(position);
        RawTextRequest request = new RawTextRequest(ApiUrls.CARD_ORDER, RequestMethod.DELETE);
        request.path(orderInfo.getId());
        request.add("id", orderInfo.getId());

        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // A success message is shown through the error-resource channel.
                    view.showErrorRes(R.string.app_card_delete_delete);
                    mOrderInfoList.remove(position);
                    view.notifyItemRemoved(position);
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int error) {
                view.showErrorRes(error);
            }
        });
    }

    @Override
    public void onResume() {
        // Pairs with unregister in onStop; a resume after a pause without a stop finds it still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Once unregistered, refresh events posted while the screen is stopped are not received.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }
}
