/*
 * Collects a contact phone and a description to ask the platform to step into a refund, and passes
 * them to a presenter that checks and submits them. onCreate binds the views, builds the
 * presenter, injects the order goods from the intent, and then gives the presenter their refund
 * id. The presenter replies through the view callbacks below, which show a field error, a toast or
 * a success dialog. The presenter is released in onDestroy before the view bindings are cleared.
 */
package com.teltefen.mama.order.refund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.order.entity.OrderDetailsGoods;

public class ApplyPlatformActivity extends BaseActivity implements RefundContract.ApplyView {

    private Unbinder unbinder;

    private RefundContract.ApplyPresenter presenter;

    @Autowired(name = "KEY_ORDER_GOODS")
    OrderDetailsGoods orderGoods;

    @BindView(R.id.text_input_layout_phone)
    TextInputLayout mInputPhone;
    @BindView(R.id.edit_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_comment)
    EditText mEdtContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_refund_apply_platform);
        unbinder = ButterKnife.bind(this);
        presenter = new RefundApplyPresenter(this);

        // Injection has to run before the next line reads orderGoods; if the intent lacks the
        // extra, orderGoods stays null and getRefundId throws.
        ARouter.getInstance().inject(this);
        presenter.setRefundId(orderGoods.getRefundId());
        initPhoneListener();
    }

    private void initPhoneListener() {
        mEdtPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the error set by onEmptyContact, so the message goes away as
                // soon as the user types in the phone field.
                mInputPhone.setErrorEnabled(false);
            }
        });
    }

    @Override
    public void onEmptyContact() {
        mInputPhone.setError(getString(R.string.app_refund_apply_phone_null));
        SystemUtil.showKeyboard(mInputPhone);
    }

    @Override
    public void onEmptyDescription() {
        showToastRes(R.string.app_refund_apply_content_hint);
    }

    @Override
    public void onSubmitSucceeded() {
        showConfirm(R.string.title_dialog, R.string.app_refund_apply_succeed, new OnDialogClickListener() {
            @Override
            public void onSelect(int which) {
                // RESULT_OK goes to the caller only after the user dismisses the success dialog,
                // whatever value `which` has.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @OnClick
    void onViewClick(View view) {
        if (view.getId() == R.id.btn_commit) {
            // Both fields are sent as raw strings. Empty checks are left to the presenter, which
            // answers with onEmptyContact or onEmptyDescription.
            SystemUtil.hideKeyboard(this);
            presenter.submitApply(mEdtPhone.getText().toString(), mEdtContent.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the bindings are cleared, so it is stopped before the
        // view fields become null.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showErrorMessage(String msg) {
        setViewText(mEdtContent, msg);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        setViewTextRes(mEdtContent, resId);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
