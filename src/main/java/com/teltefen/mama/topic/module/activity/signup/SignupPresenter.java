/*
 * Runs the two network calls behind the sign-up screen and reports results only through the View.
 * signUp posts the form's fields to TopicApi.activityJoin and passes a non-null Activity to
 * onSignUpSuccess, falling back to toasts for an empty body, a server message or a failure code.
 * loadUserInfo fetches TopicApi.userBase and prefills the phone and name. Both calls share one
 * RequestManager, which onDestroy releases.
 */
package com.teltefen.mama.topic.module.activity.signup;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.UserBase;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.Activity;
import com.teltefen.mama.topic.entity.UserProfileForm;

public class SignupPresenter implements SignupContract.Presenter {

    private SignupContract.View view;
    private RequestManager requestManager;

    public SignupPresenter(SignupContract.View view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void signUp(UserProfileForm p) {
        final ParcelableRequest<Activity> request = new ParcelableRequest<>(TopicApi.activityJoin, RequestMethod.POST, Activity.class);
        // Form getters map to request keys: id number becomes activity_id, bank account becomes
        // real_name and contact person becomes wchat_number.
        request.add("user_id", p.getName());
        request.add("activity_id", p.getIdNumber());
        request.add("real_name", p.getBankAccount());
        request.add("sex", p.getSex());
        request.add("mobile", p.getMobile());
        request.add("wchat_number", p.getContactPerson());
        request.add("remark", p.getRemark());
        // With no logged-in token, user_id carries only the value taken from the form.
        UserToken userToken = AccountManager.getInstance().getUserToken();
        if (userToken != null) {
            request.add("user_id", userToken.getUserId());
        }
        // Request code 0 is passed here, and the callback ignores its own first argument.
        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<Activity>() {
            @Override
            public void onResponse(int i, ApiResponse<Activity> response) {
                // There are three outcomes: success with a body, success with an empty body (shown
                // as a server data error), or a failed response whose message is shown as is.
                if (response.isSucceed()) {
                    Activity activity = response.get();
                    if (activity != null) {
                        view.onSignUpSuccess(activity);
                    } else {
                        view.showToastRes(R.string.error_http_data_server);
                    }
                } else {
                    view.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int i, int errorCode) {
                // errorCode is used directly as a string resource id, so it must name a valid
                // string.
                view.showToastRes(errorCode);
            }
        });
    }

    @Override
    public void loadUserInfo() {
        final ParcelableRequest<UserBase> request = new ParcelableRequest<>(TopicApi.userBase, RequestMethod.GET, UserBase.class);
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<UserBase>() {
            @Override
            public void onResponse(int i, ApiResponse<UserBase> response) {
                // Only the success path updates the view; a failed lookup leaves the fields blank
                // for the user to fill in.
                if (response.isSucceed()) {
                    UserBase base = response.get();
                    if (base == null) {
                        return;
                    }
                    String mobile = base.getMobile();
                    String name = base.getUsername();
                    view.showContactInfo(mobile, name);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Called from SignupActivity.onDestroy after its views are unbound.
        requestManager.release();
    }
}
