/*
 * Handles the first step of forgotten-password recovery. sendCode posts the mobile number with the
 * resetPassword operation to the reset-code endpoint and, on a successful response, tells the view
 * to go to the next step. A failed response shows the server message, a request failure shows an
 * error resource, and onDestroy releases the request manager.
 */
package com.teltefen.mama.user.password;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

public class ForgetPasswordPresenterImpl implements PasswordContract.ForgetPasswordPresenter {

    private RequestManager requestManager;

    private PasswordContract.ForgetPasswordView view;

    public ForgetPasswordPresenterImpl(PasswordContract.ForgetPasswordView forgetPasswordView) {
        view = forgetPasswordView;
        requestManager = new RequestManager();
    }

    @Override
    public void sendCode(String mobile) {
        RawTextRequest request = new RawTextRequest(ApiUrls.RESET_PASSWORD_CODE, RequestMethod.POST);
        request.add("mobile", mobile);
        request.add("operation", "resetPassword");
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // Only a successful code send moves the flow forward; the view decides what
                    // that next step is.
                    view.onNextStep();
                } else {
                    view.showAccountError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int errorMessage) {
                view.showAccountErrorRes(errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }
}
