/*
 * Renders the outcome of a payment and acts on the two result buttons. loadResult must run first.
 * It stores the PayResult that both click handlers read, and sets the title, amount and icon from
 * the success flag. It sets the button labels from the goods type and the number of order ids in
 * the payInfo's JSON array. The click handlers repeat the same branches, so each label stays
 * paired with its action only while both follow the same conditions. Cancelling can send a PUT to
 * the server and posts OrderCancelEvent or PayCancelEvent on EventBus; onDestroy releases pending
 * requests.
 */
package com.teltefen.mama.pay;

import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.BasePresenter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.pay.entity.PayInfo;
import com.teltefen.mama.pay.entity.PayResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果展示Presenter实例
 */
public class PayResultPresenterImpl implements PayContract.PayResultPresenter {
    private PayContract.PayResultView view;
    private RequestManager requestHelper;

    /**
     * Null until loadResult; both click handlers dereference it.
     */
    private PayResult payResult;

    /**
     * Unlike the payment presenter, no EventBus registration is made, since this class only posts
     * events.
     */
    public PayResultPresenterImpl(PayContract.PayResultView view) {
        this.view = view;
        requestHelper = new RequestManager();
    }

    @Override
    public void loadResult(PayResult result) {
        payResult = result;

        final PayInfo payInfo = payResult.getPayInfo();
        if (payResult.isSucceed()) {
            view.setTitle(R.string.app_title_activity_pay_result_succeed);

            // Success uses the real-pay string and failure the need-pay string; both embed the
            // price divided by 100d, so 1999 shows as 19.99.
            final String payAmount = view.getContext().getString(R.string.app_pay_result_real_pay,
                    FormatUtil.formatCurrency(payInfo.getPayPrice() / 100d));
            SpannableString amountSpan = j.b(payAmount, 4,
                    payAmount.length(), ContextCompat.getColor(view.getContext(), R.color.fontColorMarked));
            view.setPayAmount(amountSpan);
            view.setResultText(R.string.app_pay_result_hint_succeed);
            view.setStatusIcon(R.drawable.app_pay_result_succeed);
        } else {
            view.setTitle(R.string.app_title_activity_pay_result_failed);

            final String payAmount = view.getContext().getString(R.string.app_pay_result_need_pay,
                    FormatUtil.formatCurrency(payInfo.getPayPrice() / 100d));
            SpannableString amountSpan = j.b(payAmount, 4,
                    payAmount.length(), ContextCompat.getColor(view.getContext(), R.color.fontColorMarked));
            view.setPayAmount(amountSpan);
            view.setResultText(R.string.app_pay_result_hint_failed);
            view.setStatusIcon(R.drawable.app_pay_result_failed);
        }

        // TYPE_CARD has its own button set, and onSecondaryClick and onPrimaryClick branch on
        // the same value, so these labels and those handlers must change together.
        if (payInfo.getGoodsType() == PayInfo.TYPE_CARD) {
            // Card goods: success offers reserve and back, failure offers resume and cancel-pay.
            if (payResult.isSucceed()) {
                view.setPrimaryButton(View.VISIBLE, R.string.app_card_pay_result_reserve);
                view.setSecondaryButton(View.VISIBLE, R.string.app_card_pay_result_back);
            } else {
                view.setPrimaryButton(View.VISIBLE, R.string.app_pay_result_resume_pay);
                view.setSecondaryButton(View.VISIBLE, R.string.app_pay_result_cancel_pay);
            }
        } else {
            if (payResult.isSucceed()) {
                view.setPrimaryButton(View.VISIBLE, R.string.app_pay_result_succeed_back);

                // The order ids are a JSON array string; with more than one id the see-order
                // button is hidden, so ["a","b"] hides it and ["a"] shows it.
                JSONArray orderIdArray = JSON.parseArray(payInfo.getOrderIdArray());
                if (orderIdArray.size() > 1) {
                    view.setSecondaryButton(View.GONE, R.string.app_pay_result_see_order);
                } else {
                    view.setSecondaryButton(View.VISIBLE, R.string.app_pay_result_see_order);
                }
                // Runs after the size check so it can override a VISIBLE set there.
                if (!payInfo.isHasDetails()) {
                    // 是否有详情，如果没有则无法查看，隐藏按钮
                    view.setSecondaryButton(View.GONE, R.string.app_pay_result_see_order);
                }
            } else {
                view.setPrimaryButton(View.VISIBLE, R.string.app_pay_result_resume_pay);

                // One id with details gives cancel-order; zero ids with details gives back; no
                // details or several ids give cancel-pay. For example two ids with details fail
                // both tests and land on cancel-pay.
                JSONArray orderIdArray = JSON.parseArray(payInfo.getOrderIdArray());
                if (orderIdArray.size() == 1 && payInfo.isHasDetails()) {
                    view.setSecondaryButton(View.VISIBLE, R.string.app_pay_result_cancel_order);
                } else if (orderIdArray.size() <= 1 && payInfo.isHasDetails()) {
                    view.setSecondaryButton(View.VISIBLE, R.string.app_pay_result_succeed_back);
                } else {
                    view.setSecondaryButton(View.VISIBLE, R.string.app_pay_result_cancel_pay);
                }
            }
        }
    }

    @Override
    public void onSecondaryClick() {
        final PayInfo payInfo = payResult.getPayInfo();

        // Mirrors loadResult's branches so each action matches the label shown for that case.
        if (payInfo.getGoodsType() == PayInfo.TYPE_CARD) {
            if (payResult.isSucceed()) {
                view.finish();
            } else {
                showCancelDialog();
            }
        } else {
            if (payResult.isSucceed()) {
                // 支付成功
                final String orderId = JSON.parseArray(payInfo.getOrderIdArray()).getString(0);
                final int goodsType = payInfo.getGoodsType();
                // Goods types other than TYPE_REAL and TYPE_VIRTUAL open no details page and just
                // close the screen.
                if (goodsType == PayInfo.TYPE_VIRTUAL) {
                    ARouter.getInstance().build("/app/order/details/virtual")
                            .withString("KEY_ORDER_ID", orderId).navigation();
                } else if (goodsType == PayInfo.TYPE_REAL) {
                    ARouter.getInstance().build("/app/order/details/real")
                            .withString("KEY_ORDER_ID", orderId).navigation();
                }
                view.finish();
            } else {
                // 支付失败
                final JSONArray orderIdArray = JSON.parseArray(payInfo.getOrderIdArray());
                // The same three cases as the failed branch of loadResult: cancel-order asks for
                // confirmation before cancelOrder, back simply closes, and cancel-pay opens
                // showCancelDialog.
                if (orderIdArray.size() == 1 && payInfo.isHasDetails()) {
                    // Not cancelable, so the user must choose: the neutral confirm cancels the
                    // order, and the positive cancel has an empty listener and does nothing else.
                    AlertDialog.newBuilder(view.getContext())
                            .setCancelable(false)
                            .setTitle(R.string.title_dialog)
                            .setMessage(R.string.app_order_list_cancel_hint)
                            .setNeutralButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(orderIdArray.getString(0));
                                }
                            })
                            .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                } else if (orderIdArray.size() <= 1 && payInfo.isHasDetails()) {
                    view.finish();
                } else {
                    showCancelDialog();
                }
            }
        }
    }

    /**
     * Both buttons close this screen; only the neutral confirm also posts PayCancelEvent, so
     * subscribers learn that the payment was abandoned.
     */
    private void showCancelDialog() {
        // 放弃支付
        AlertDialog.newBuilder(view.getContext())
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_pay_result_cancel_pay_hint)
                .setNeutralButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new BasePresenter.PayCancelEvent());
                        view.finish();
                    }
                })
                .setPositiveButton(R.string.app_pay_result_resume_pay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.finish();
                    }
                }).show();
    }

    /**
     * The id is sent both as a parameter and as a path segment for the PUT. On success it shows a
     * toast, posts OrderCancelEvent and closes. A server failure shows its message and a transport
     * failure its resource id, and in both cases the screen stays open.
     */
    private void cancelOrder(String orderId) {
        // 取消订单
        RawTextRequest request = new RawTextRequest(ApiUrls.URL_ORDER_CANCEL, RequestMethod.PUT);
        request.add("id", orderId).path(orderId);
        requestHelper.request(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    ToastUtils.show(view.getContext(), R.string.app_order_cancel_succeed);
                    EventBus.getDefault().post(new BasePresenter.OrderCancelEvent());
                    view.finish();
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showMessage(resId);
            }
        });
    }

    @Override
    public void onPrimaryClick() {
        // Only TYPE_CARD opens the card order list, with 2 as the integer input; every other
        // type just closes.
        if (payResult.getPayInfo().getGoodsType() == PayInfo.TYPE_CARD) {
            // 点击上方按钮跳转到卡券订单列表
            ARouter.getInstance().build("/app/card/order/list")
                    .withInt("KEY_INPUT_INTEGER", 2).navigation();
            view.finish();
        } else {
            view.finish();
        }
    }

    /**
     * Releases requests made through requestHelper, including a cancel still in flight.
     */
    @Override
    public void onDestroy() {
        requestHelper.release();
    }
}
