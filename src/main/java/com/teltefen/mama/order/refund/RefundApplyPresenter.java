/*
 * Sends a request for platform involvement in an existing refund, identified by a refund id that
 * is set beforehand. submitApply checks the contact first and then the description, and reports
 * the first empty one to the view without sending anything. Otherwise it POSTs the refund id,
 * contact and description, then reports success or the server's message. On success it also
 * creates a PlatformJoinEvent, the event type on which RefundDetailPresenter reloads its messages.
 */
package com.teltefen.mama.order.refund;

import android.support.annotation.StringRes;

import com.alibaba.android.arouter.utils.TextUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.event.PlatformJoinEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请维权界面控制器
 */

public class RefundApplyPresenter implements RefundContract.ApplyPresenter {
    private RefundContract.ApplyView view;
    private RequestManager httpManager;
    /**
     * Set by setRefundId and must be set before submitApply, because it is used both in the path
     * and as the id parameter.
     */
    private String refundId;

    public RefundApplyPresenter(RefundContract.ApplyView view) {
        this.view = view;
        this.httpManager = new RequestManager();
    }

    @Override
    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    @Override
    public void submitApply(String contact, String description) {
        // Only one empty-field callback fires per call, and the contact takes priority.
        if (TextUtils.isEmpty(contact)) {
            view.onEmptyContact();
        } else if (TextUtils.isEmpty(description)) {
            view.onEmptyDescription();
        } else {
            RawTextRequest request = new RawTextRequest(ApiUrls.REFUND_PLATFORM_JOIN, RequestMethod.POST);
            request.path(refundId).add("id", refundId).add("contact", contact).add("description", description);
            httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        EventBus.getDefault().post(new PlatformJoinEvent());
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
