/*
 * Loads the detail of one card reservation and shows it. refresh adds order_id and id only when
 * setOrderId or setReserveId gave a non-empty value. A success stores and shows the reservation,
 * while an error response goes to showReserveId, with a 404 replaced by a string resource.
 * Transport failures go to showMessageRes.
 */
package com.teltefen.mama.order.card;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.order.card.entity.CardReserve;

/**
 * 计次商品预订详情
 */

public class CardReservePresenter implements CardOrderContract.CardReservePresenter {

    private CardOrderContract.CardReserveView view;

    private String reserveId;

    private String orderId;

    private RequestManager requestManager;

    private CardReserve reserve;

    public CardReservePresenter(CardOrderContract.CardReserveView view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void setReserveId(String reserveId) {
        this.reserveId = reserveId;
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void refresh() {
        // If neither id was set, the request is sent with no parameters.
        final ParcelableRequest<CardReserve> request = new ParcelableRequest<>(ApiUrls.CARD_RESERVE_DETAIL, RequestMethod.GET, CardReserve.class);
        if (!TextUtils.isEmpty(orderId)) {
            request.add("order_id", orderId);
        }
        if (!TextUtils.isEmpty(reserveId)) {
            request.add("id", reserveId);
        }

        requestManager.execute(view.getContext(), request, new SimpleResultCallback<CardReserve>() {

            @Override
            public void onResponse(int what, ApiResponse<CardReserve> response) {
                if (response.isSucceed()) {
                    reserve = response.get();
                    view.showReserve(reserve);
                } else {
                    String message = response.getMessage();

                    // 404 means there is no reservation yet
                    if (response.getHeaders().getResponseCode() == 404) {
                        // The Context is needed to resolve the string resource that replaces the
                        // server message.
                        Context context = view.getContext();
                        message = context.getString(R.string.app_card_reserve_null);
                    }

                    // Both the server message and the 404 text reach the view through
                    // showReserveId, not showMessage.
                    view.showReserveId(message);
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessageRes(messageRes);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels or drops the requests this presenter started, so their callbacks no longer reach
        // the view.
        requestManager.release();
    }
}
