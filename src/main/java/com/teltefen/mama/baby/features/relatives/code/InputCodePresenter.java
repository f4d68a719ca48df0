/*
 * Posts an invitation code to the verify address and reports the outcome to the view. A successful
 * reply calls onVerifySuccess, an error reply shows the server's message, and a failure shows a
 * message resource. The RequestManager is released in onDestroy.
 */
package com.teltefen.mama.baby.features.relatives.code;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

class InputCodePresenter implements InputCodeContract.Presenter {

    private RequestManager requestExecutor;

    private InputCodeContract.View2 view;

    InputCodePresenter(InputCodeContract.View2 view) {
        this.view = view;
        requestExecutor = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestExecutor.release();
    }

    public void verifyInviteCode(int inviteType, String inviteCode) {
        RawTextRequest request = new RawTextRequest(BabyApi.inviteVerifyUrl, RequestMethod.POST);

        // inviteType is passed on without any check; the activity always supplies 1.
        request.add("invite_type", inviteType);
        request.add("invite_code", inviteCode);

        // Each call gets its own callback, so several verifications in a row are each answered
        // separately.
        requestExecutor.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onVerifySuccess();
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int messageRes) {
                view.showMessage(messageRes);
            }
        });
    }
}
