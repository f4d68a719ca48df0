/*
 * Lets the user choose a payment method and start payment for the orders in the PayInfo from the
 * launching intent. A PayPresenterImpl sets the amount through the PayWayView callbacks. The pay
 * button passes the chosen index and order ids to presenter.pay2. While a payment runs, back
 * presses do nothing, and the screen closes itself when an order cancel or pay cancel event is
 * posted on EventBus.
 */
package com.teltefen.mama.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.event.OrderCancelEvent;
import com.teltefen.mama.event.PayCancelEvent;
import com.teltefen.mama.pay.entity.PayInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayWayActivity extends BaseActivity implements PayContract.PayWayView {

    /**
     * Package-private so ARouter's injector can set it from the "KEY_INPUT_PAY_INFO" extra.
     */
    PayInfo mPayInfo;

    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindViews({R.id.rbt_alipay, R.id.rbt_wechat, R.id.rbt_lianlian})
    RadioButton[] mRbtPayWay;

    private Unbinder unbinder;
    private PayContract.PayWayPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_pay_way);
        // Injection and binding both happen before loadPayInfo, which reads mPayInfo and writes to
        // the bound views.
        ARouter.getInstance().inject(this);
        unbinder = ButterKnife.bind(this);

        presenter = new PayPresenterImpl(this);
        // Registered here and unregistered in onDestroy; the two event handlers below run on the
        // main thread.
        EventBus.getDefault().register(this);
        presenter.loadPayInfo(mPayInfo);
    }

    @Override
    public boolean isPaying() {
        return presenter.isPaymentRunning();
    }

    @Override
    public void onBackPressed() {
        // With no payment running the screen finishes; during a payment the press does nothing.
        if (!presenter.isPaymentRunning()) {
            finish();
        }
    }

    @Override
    public void setAmountText(String text) {
        mTvAmount.setText(text);
    }

    public void checkPayWay(int which) {
        for (int i = 0; i < mRbtPayWay.length; i++) {
            mRbtPayWay[i].setChecked(i == which);
        }
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK tells the launching screen that this one ended through the presenter's result
        // path.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick({R.id.layout_pay_way_alipay, R.id.layout_pay_way_wechat, R.id.layout_pay_way_lianlian, R.id.btn_pay})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_pay_way_alipay:
                checkPayWay(0);
                break;
            case R.id.layout_pay_way_wechat:
                checkPayWay(1);
                break;
            case R.id.layout_pay_way_lianlian:
                checkPayWay(2);
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    private void pay() {
        // Only indices 0 and 1 are passed to pay2; when the lianlian button is checked, nothing is
        // sent.
        for (int i = 0; i < mRbtPayWay.length; i++) {
            if (mRbtPayWay[i].isChecked()) {
                switch (i) {
                    case 0:
                    case 1:
                        presenter.pay2(i, mPayInfo.getOrderIdArray());
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCancel(OrderCancelEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayExit(PayCancelEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it EventBus would keep this destroyed activity
        // as a subscriber.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String message) {
        setViewText(mTvAmount, message);
    }

    @Override
    public void showErrorRes(@StringRes int messageRes) {
        setViewTextRes(mTvAmount, messageRes);
    }
}
