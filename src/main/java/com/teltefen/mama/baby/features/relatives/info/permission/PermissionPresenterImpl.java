/*
 * Sends a relative's new role to the server and reports the outcome to the view. changeRole posts
 * the user id captured at construction together with the chosen role. A successful reply calls
 * toggleRole, a refusal shows the server's message, and a transport failure shows a string
 * resource.
 */
package com.teltefen.mama.baby.features.relatives.info.permission;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

/**
 * Description  :亲友权限.
 */

class PermissionPresenterImpl implements BabyPermissionContract.PermissionPresenter {

    /**
     * Fixed for the presenter's lifetime; every changeRole call sends this value as
     * "friend_user_id".
     */
    private String userId;
    private RequestManager httpManager;
    private BabyPermissionContract.PermissionView view;

    PermissionPresenterImpl(BabyPermissionContract.PermissionView view, String userId) {
        this.view = view;
        this.userId = userId;
        this.httpManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        // Called from the activity's onDestroy, before its views are unbound.
        httpManager.release();
    }

    /**
     * roleId is the target role, 2 or 1, taken from the tapped row. The view updates its own
     * roleId in toggleRole, to the role that its tapped row requested.
     */
    public void changeRole(final int roleId) {
        RawTextRequest request = new RawTextRequest(BabyApi.friendSaveRoleUrl, RequestMethod.POST);
        request.add("friend_user_id", userId);
        request.add("role_id", roleId);
        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.toggleRole();
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int messageId) {
                view.showMessage(messageId);
            }
        });
    }
}
