/*
 * Loads one card order and passes its goods image and order items to the items view. setOrderId
 * must be called before refresh, because the id is sent both as a path segment and as the id
 * parameter, along with a fields parameter asking for pic_url and reservations. The fetched order
 * is cached in orderInfo. onDestroy releases the request manager that owns the pending request.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.order.card.entity.CardOrderInfo;

public class CardOrderItemsPresenterImpl implements CardOrderContract.CardOrderItemsPresenter {

    private CardOrderContract.CardOrderItemsView view;
    /**
     * Owns every request started by refresh; released in onDestroy.
     */
    private RequestManager requestManager;

    private String orderId;
    private CardOrderInfo orderInfo;

    public CardOrderItemsPresenterImpl(CardOrderContract.CardOrderItemsView view){
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void refresh() {
        ParcelableRequest<CardOrderInfo> request = new ParcelableRequest<>(ApiUrls.CARD_ORDER, RequestMethod.GET, CardOrderInfo.class);
        request.path(orderId).add("id",orderId).add("fields","pic_url,reservations");
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<CardOrderInfo>() {
            @Override
            public void onResponse(int what, ApiResponse<CardOrderInfo> response) {
                if(response.isSucceed()){
                    // Replaced only on success, so a failed reload leaves the previously fetched
                    // order in place.
                    orderInfo = response.get();
                    view.showOrderItems(orderInfo.getGoodsImage(),orderInfo.getOrderItems());
                }else {
                    view.showError(response.getMessage());
                }
                // Loading is hidden after both success and an error response, and also in
                // onFailure, which shows the error too.
                view.showLoading(false);
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessageRes) {
                // Transport failures arrive as a string resource id rather than as message text,
                // so the resource overload of showError is used here.
                view.showError(errorMessageRes);
                view.showLoading(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }
}
