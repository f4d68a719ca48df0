/*
 * Drives a checkout screen. It shows the amount, fetches signed payment parameters from the server
 * for the chosen channel, and hands them to the Alipay SDK or the WeChat SDK. It then turns the
 * outcome into a navigation to the result page. The constructor registers the presenter with the
 * default EventBus, and PayResultEvent arrives in onPayResult on the main thread. The Alipay
 * background thread reaches onPayResult through the same event path. loadPayInfo should run before
 * a result arrives, since finishPayResult copies mPayInfo into the PayResult, and onDestroy must
 * be called to unregister, detach the WeChat API and release requests.
 */
package com.teltefen.mama.pay;

import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.HandlerDelivery;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.BasePresenter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.dialog.LoadingDialog;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ThreadUtil;
import com.teltefen.mama.pay.entity.PayInfo;
import com.teltefen.mama.pay.entity.PayParams;
import com.teltefen.mama.pay.entity.PayResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付流程Presenter实例
 */
public class PayPresenterImpl implements PayContract.PayWayPresenter {
    private PayContract.PayWayView view;
    private RequestManager requestHelper;

    /**
     * Created lazily by getWxApi and cleared by releaseWxApi; null means no WeChat API is
     * currently held.
     */
    private IWXAPI wxApi;
    /**
     * Set by loadPayInfo and read only when building the result page, so it is still null if a
     * result event comes first.
     */
    private PayInfo mPayInfo;

    /**
     * Registering here pairs with the unregister in onDestroy; without that call the default
     * EventBus keeps a reference to this presenter and, through it, the view.
     */
    public PayPresenterImpl(PayContract.PayWayView view) {
        this.view = view;
        requestHelper = new RequestManager();

        EventBus.getDefault().register(this);
    }

    /**
     * Builds and registers the WeChat API on first use and reuses it afterwards, so the install
     * check in pay2 and the send in payWithWechat share one instance.
     */
    private IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(view.getContext(), "YOUR_WECHAT_APP_ID", false);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    /**
     * Detaching and nulling means a later getWxApi call would build a fresh instance instead of
     * reusing a detached one.
     */
    private void releaseWxApi() {
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
    }

    @Override
    public void loadPayInfo(PayInfo payInfo) {
        mPayInfo = payInfo;

        // The price is divided by 100d before formatting, so a stored 1999 is formatted as 19.99.
        final String priceText = FormatUtil.formatCurrency(payInfo.getPayPrice() / 100d);
        view.setAmountText(priceText);
    }

    @Override
    public boolean isPaymentRunning() {
        // Always returns true, so the caller treats the back press as handled; the user instead
        // gets a confirm dialog where only the neutral button leaves through finishWithResult.
        final AlertDialog dialog = AlertDialog.newBuilder(view.getContext())
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_pay_way_intercept_back_message)
                .setPositiveButton(R.string.app_pay_way_intercept_back_cancel, null)
                .setNeutralButton(R.string.app_pay_way_intercept_back_sure, null)
                .show();
        // 修改点击事件
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                view.finishWithResult();
            }
        });
        // The positive button only dismisses, keeping the user on the payment screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return true;
    }

    /**
     * Channel 0 goes straight to the server request, 1 first needs the WeChat app installed, and
     * any other value does nothing.
     */
    @Override
    public void pay2(int channel, String orderBatch) {
        // 0：支付宝，1：微信
        switch (channel) {
            case 0: {
                requestPayParams(channel, orderBatch);
                break;
            }

            case 1: {
                // Checking installation before the server call avoids fetching WeChat parameters
                // that could not be used; when it is missing the user only sees a message.
                if (getWxApi().isWXAppInstalled()) {
                    requestPayParams(1, orderBatch);
                } else {
                    view.showMessage(R.string.app_pay_wechat_uninstall);
                }
                break;
            }
        }
    }

    /**
     * Sends ALIPAY for channel 0 and WXPAY for any other value, with the order batch string as
     * orders.
     */
    private void requestPayParams(final int channel, String orderBatch) {
        final ParcelableRequest<PayParams> request = new ParcelableRequest<>
                (ApiUrls.URL_PAY_PARAMS, RequestMethod.GET, PayParams.class);
        request.add("channel", channel == 0 ? "ALIPAY" : "WXPAY");
        request.add("orders", orderBatch);

        requestHelper.request(view.getContext(), request, new SimpleResultCallback<PayParams>() {
            @Override
            public void onResponse(int what, ApiResponse<PayParams> response) {
                if (response.isSucceed()) {
                    final PayParams params = response.get();

                    // channel is the value captured by requestPayParams, so the response goes to
                    // the same SDK that was requested; the boolean from either pay method is not
                    // checked, so an empty required field ends the flow with no message.
                    switch (channel) {
                        case 0: {
                            payWithAlipay(params);
                            break;
                        }

                        case 1: {
                            payWithWechat(params);
                            break;
                        }
                    }
                } else {
                    // A server-reported failure shows its text; transport errors arrive in
                    // onFailure as a string resource id.
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showMessage(resId);
            }
        });
    }

    /**
     * The sign field is passed whole to PayTask.pay as its order string, so an empty one stops
     * here with false.
     */
    private boolean payWithAlipay(final PayParams params) {
        if (TextUtils.isEmpty(params.getSign())) {
            return false;
        }

        // The dialog is shown on the calling thread and later dismissed from a Runnable posted to
        // HandlerDelivery rather than from the background runnable.
        final LoadingDialog dialog = new LoadingDialog(view.getContext());
        dialog.show();

        // The payment call runs inside ThreadUtil's background runnable; its parsed status is
        // posted as event type 1, which onPayResult handles on the main thread.
        ThreadUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(view.getActivity());
                // 调用支付宝支付
                String result = alipay.pay(params.getSign(), false);
                Logger.i("支付宝结果：" + result);

                AlipayResultParser parseResult = new AlipayResultParser(result);
                EventBus.getDefault().post(new BasePresenter.PayResultEvent(1, parseResult.getResultStatus()));

                HandlerDelivery.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        HandlerDelivery.getInstance().removeCallbacks(this);
                    }
                });
            }
        });
        return true;
    }

    /**
     * Returns false without contacting WeChat if any of the seven fields is empty; otherwise
     * copies them one to one into a PayReq and sends it through the shared API.
     */
    private boolean payWithWechat(final PayParams params) {
        if (TextUtils.isEmpty(params.getAppId()) ||
                TextUtils.isEmpty(params.getNonceStr()) ||
                TextUtils.isEmpty(params.getPackageValue()) ||
                TextUtils.isEmpty(params.getPartnerId()) ||
                TextUtils.isEmpty(params.getPrepayId()) ||
                TextUtils.isEmpty(params.getSign()) ||
                TextUtils.isEmpty(params.getTimeStamp())) {
            return false;
        }

        PayReq request = new PayReq();
        request.appId = params.getAppId();
        request.partnerId = params.getPartnerId();
        request.prepayId = params.getPrepayId();
        request.packageValue = params.getPackageValue();
        request.nonceStr = params.getNonceStr();
        request.timeStamp = params.getTimeStamp();
        request.sign = params.getSign();
        // No result comes back here; onPayResult handles WeChat outcomes as type 2 events.
        getWxApi().sendReq(request);
        return true;
    }

    /**
     * Type 1 succeeds on 8000 or 9000, type 2 only on BaseResp.ErrCode.ERR_OK, and any other type
     * is ignored; for example an event (1, 1234) goes to finishPayResult(false).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(BasePresenter.PayResultEvent event) {
        int payWay = event.getType();
        int code = event.getResultCode();

        // 1：支付宝，2：微信
        switch (payWay) {
            case 1: {
                if (code == 8000 || code == 9000) {
                    finishPayResult(true);
                } else {
                    finishPayResult(false);
                }
                break;
            }

            case 2: {
                if (code == BaseResp.ErrCode.ERR_OK) {
                    finishPayResult(true);
                } else {
                    finishPayResult(false);
                }
                break;
            }
        }
    }

    /**
     * Always opens the result page with mPayInfo and the flag; only on success does it also post
     * PaySucceedEvent and close this screen, so after a failure the payment screen stays
     * underneath.
     */
    private void finishPayResult(boolean isSucceed) {
        // 结束支付，跳转到支付结果界面
        final PayResult modelResult = new PayResult();
        modelResult.setPayInfo(mPayInfo);
        modelResult.setSucceed(isSucceed);
        ARouter.getInstance().build("/app/pay/result")
                .withParcelable("KEY_INPUT_PAY_RESULT", modelResult).navigation();

        if (isSucceed) {
            EventBus.getDefault().post(new BasePresenter.PaySucceedEvent());

            view.finishWithResult();
        }
    }

    /**
     * Undoes the constructor's registration, drops the lazily created WeChat API and releases
     * requests held by the RequestManager.
     */
    @Override
    public void onDestroy() {
        releaseWxApi();

        EventBus.getDefault().unregister(this);
        requestHelper.release();
    }

    /**
     * Splits the raw Alipay string on ';' into parts of the form key={value} and keeps the value
     * for each known key; only resultStatus is read by other code. For example resultStatus={9000}
     * yields 9000, and a non-numeric status makes Integer.valueOf throw a NumberFormatException on
     * the background thread.
     */
    private static class AlipayResultParser {
        private int resultStatus;
        private String result;
        private String memo;

        private AlipayResultParser(String rawResult) {
            final String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = Integer.valueOf(extractField("resultStatus", resultParam));
                }
                if (resultParam.startsWith("result")) {
                    result = extractField("result", resultParam);
                }
                if (resultParam.startsWith("memo")) {
                    memo = extractField("memo", resultParam);
                }
            }
        }

        /**
         * The value runs from just after the tag to the last '}' of the part; for memo={ok} the
         * tag sits at 0, so substring(6, 8) gives ok.
         */
        private String extractField(String field, String rawResult) {
            final String tag = field + "={";
            final int startIndex = rawResult.indexOf(tag);
            return rawResult.substring(startIndex + tag.length(), rawResult.lastIndexOf("}"));
        }

        int getResultStatus() {
            return resultStatus;
        }
    }
}
