/*
 * Shows the outcome of a payment. It binds its views, receives a PayResult from the launching
 * intent, and lets a PayResultPresenterImpl fill the amount, message, icon and two buttons through
 * the PayResultView setters. Button clicks go straight to the presenter, which decides what they
 * do.
 */
package com.teltefen.mama.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.pay.entity.PayResult;

public class PayResultActivity extends BaseActivity implements PayContract.PayResultView {

    /**
     * Package-private so ARouter's injector can assign it from the "KEY_INPUT_PAY_RESULT" extra;
     * null if that extra is absent.
     */
    PayResult payResult;

    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_pay_amount)
    TextView mTvPayAmount;
    @BindView(R.id.tv_message)
    TextView mTvResult;
    @BindView(R.id.btn_secondary)
    Button mBtnSecondary;
    @BindView(R.id.btn_primary)
    Button mBtnPrimary;

    private Unbinder unbinder;
    private PayContract.PayResultPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_pay_result);
        // Views are bound before the presenter exists, because loadResult may call the setters
        // straight away.
        unbinder = ButterKnife.bind(this);

        presenter = new PayResultPresenterImpl(this);
        // Injection must come before loadResult, or payResult is still null when it is passed.
        ARouter.getInstance().inject(this);
        presenter.loadResult(payResult);
    }

    @Override
    public void setPayAmount(CharSequence payAmount) {
        mTvPayAmount.setText(payAmount);
    }

    @Override
    public void setResultText(@StringRes int text) {
        mTvResult.setText(text);
    }

    @Override
    public void setStatusIcon(@DrawableRes int iconRes) {
        mIvStatus.setImageResource(iconRes);
    }

    /**
     * visibility takes a View constant such as View.VISIBLE or View.GONE.
     */
    @Override
    public void setSecondaryButton(int visibility, @StringRes int text) {
        mBtnSecondary.setVisibility(visibility);
        mBtnSecondary.setText(text);
    }

    @Override
    public void setPrimaryButton(int visibility, @StringRes int text) {
        mBtnPrimary.setVisibility(visibility);
        mBtnPrimary.setText(text);
    }

    @OnClick({R.id.btn_primary, R.id.btn_secondary})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_primary:
                presenter.onPrimaryClick();
                break;
            case R.id.btn_secondary:
                presenter.onSecondaryClick();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first, then the presenter is destroyed.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String message) {
        // The error text and the primary button are both handed to setViewText.
        setViewText(mBtnPrimary, message);
    }

    @Override
    public void showErrorRes(@StringRes int messageRes) {
        setViewTextRes(mBtnPrimary, messageRes);
    }
}
