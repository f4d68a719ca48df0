/*
 * Sends a password change for the signed-in user as a PUT to URL_MODIFY_PASSWORD with old_password
 * and new_password, then reports the outcome to the view. A RequestManager owned by the presenter
 * queues the request, and onDestroy releases it.
 */
package com.teltefen.mama.user.password;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

public class ModifyPresenterImpl implements PasswordContract.ResetPasswordPresenter {
    private PasswordContract.ResetPasswordView view;
    private RequestManager executor;

    public ModifyPresenterImpl(PasswordContract.ResetPasswordView view) {
        this.view = view;
        executor = new RequestManager();
    }

    @Override public void resetPassword(String oldPassword, String newPassword) {
        RawTextRequest request = new RawTextRequest(ApiUrls.URL_MODIFY_PASSWORD, RequestMethod.PUT);
        request.add("old_password", oldPassword);
        request.add("new_password", newPassword);
        // A response that arrives but is not marked successful shows the server's message. A
        // failed request instead passes an error string resource id to showFieldErrorRes.
        executor.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.showResetSuccess();
                } else {
                    view.showFieldError(response.getMessage());
                }
            }

            @Override public void onFailure(int what, int errorMessage) {
                view.showFieldErrorRes(errorMessage);
            }
        });
    }

    @Override public void onDestroy() {
        executor.release();
    }
}
