/*
 * Collects a refund reason and amount and sends them either as a refund application for one
 * ordered item or, in modify mode, as an update to an existing refund. bindOrder must run first:
 * it stores the goods and mode and sets the amount to the item's full divided fee, which
 * setRefundAmount may later lower. submitRefund will not send without a reason. It reports the
 * outcome to the view and creates a RealRefundEvent on success, the event type on which
 * RefundDetailPresenter reloads its messages.
 */
package com.teltefen.mama.order.refund;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.event.RealRefundEvent;
import com.teltefen.mama.order.entity.OrderDetailsGoods;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请售后信息提交控制器
 */

public class RefundSubmitPresenter implements RefundContract.SubmitPresenter {
    private RequestManager httpManager;
    private RefundContract.SubmitView view;
    private String reason;
    /**
     * -1 until bindOrder runs; after that it always holds the amount in cents that refund_fee will
     * carry.
     */
    private int refundAmount = -1;
    private boolean isModify;

    private OrderDetailsGoods goods;

    public RefundSubmitPresenter(RefundContract.SubmitView view) {
        this.view = view;
        httpManager = new RequestManager();
    }

    @Override
    public void bindOrder(OrderDetailsGoods goods, boolean isModify) {
        this.goods = goods;
        this.isModify = isModify;
        this.refundAmount = this.goods.getDivideOrderFee();
    }

    @Override
    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    @Override
    public void submitRefund(String description) {
        // Only the reason is checked here; the amount was checked by the caller and the
        // description is optional.
        if (TextUtils.isEmpty(reason)) {
            view.showErrorRes(R.string.app_order_refund_reason_null);
        } else {
            // Modify mode uses PUT with the refund id as both path and id. A new application uses
            // POST with the order goods id instead.
            RawTextRequest request = new RawTextRequest(ApiUrls.REFUND_APPLY, isModify ? RequestMethod.PUT : RequestMethod.POST);
            request.path(isModify ? goods.getRefundId() : goods.getOrderGoodsId())
                    .add("id", isModify ? goods.getRefundId() : goods.getOrderGoodsId())
                    .add("reason", reason).add("refund_fee", refundAmount);
            // An empty description is left out of the request rather than sent blank.
            if (!TextUtils.isEmpty(description)) {
                request.add("description", description);
            }
            httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        EventBus.getDefault().post(new RealRefundEvent());
                        view.onSubmitSucceeded();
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
    }

    @Override
    public void onDestroy() {
        httpManager.release();
    }
}
