/*
 * Adapts the HTTP library's callbacks to a ResultCallback and, if asked, shows a loading dialog
 * between start and finish. A delivered reply with status 401 clears the saved account and opens
 * the login route, and it never reaches the callback. Every other delivered reply, whether or not
 * the API reports success, goes to onResponse. Transport failures are mapped by exception type to
 * a string resource id before onFailure.
 */
package com.teltefen.mama.base.http;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.teltefen.mama.base.R;
import com.teltefen.mama.base.dialog.LoadingDialog;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.widget.ToastUtils;

public class ResponseListener<T> implements OnResponseListener<ApiResponse<T>> {

    private Context mContext;
    private ResultCallback<T> listener;
    private LoadingDialog loadingDialog;


    /**
     * 构造函数。
     *
     * @param context 上下文。
     * @param listener 请求回调监听。
     */
    public ResponseListener(@NonNull Context context, ResultCallback<T> listener, boolean isLoading) {
        this.mContext = context;
        this.listener = listener;
        // The dialog exists only when isLoading is true; onStart and onFinish skip it otherwise.
        if (isLoading) {
            loadingDialog = new LoadingDialog(mContext);
        }
    }

    @Override
    public void onStart(int what) {
        // The isShowing checks keep a repeated start or finish from showing or dismissing twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish(int what) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The callback's onFinish runs after the dialog is dismissed, whatever the outcome.
        if (listener != null) {
            listener.onFinish(what);
        }
    }

    @Override
    public void onSucceed(int what, Response<ApiResponse<T>> response) {
        ApiResponse<T> data = response.get();
        // Copies the library's cache flag into the ApiResponse, which ApiRequest builds without
        // it.
        data.setFromCache(response.isFromCache());
        int responseCode = data.getResponseCode();
        // The toast differs by whether a login was recorded; either way saveAccount(null, null)
        // runs and /app/user/login opens.
        if (responseCode == 401) {
            if (!AccountManager.getInstance().isLogin()) {
                ToastUtils.showMessage(mContext, R.string.hint_login_not_login);
            } else {
                ToastUtils.showMessage(mContext, R.string.hint_login_login_valid);
            }
            AccountManager.getInstance().saveAccount(null, null);
            ARouter.getInstance().build("/app/user/login").navigation();
        } else if (listener != null) {
            listener.onResponse(what, data);
        }
    }

    @Override
    public void onFailed(int what, Response<ApiResponse<T>> response) {
        Exception e = response.getException();
        // Exception types not listed keep the generic not-known message; the checks run in order,
        // so the first matching type wins.
        int errorRes = R.string.error_http_not_know;
        if (e instanceof NetworkError) {
            errorRes = R.string.error_http_network;
        } else if (e instanceof TimeoutError) {
            errorRes = R.string.error_http_timeout;
        } else if (e instanceof UnKnownHostError) {
            errorRes = R.string.error_http_host;
        } else if (e instanceof URLError) {
            errorRes = R.string.error_http_url;
        }
        if (listener != null) {
            listener.onFailure(what, errorRes);
        }
    }
}
