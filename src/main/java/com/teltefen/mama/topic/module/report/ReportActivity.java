/*
 * Screen where the user types a reason and reports the item named by the injected type and
 * reportId. A submit click is checked here and then passed to the presenter. The presenter calls
 * back onReportSuccess, which shows a toast and closes the screen.
 */
package com.teltefen.mama.topic.module.report;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;

public class ReportActivity extends BaseActivity implements ReportContract.ReportView {

    @BindView(R.id.input_layout_reason)
    TextInputLayout mInputLayoutReason;
    @BindView(R.id.edt_reason)
    TextInputEditText mEtReason;

    /**
     * Filled from the "type" and "report_id" intent extras by ARouter injection; both are
     * package-private so the generated injector can set them.
     */
    int type;

    String reportId;

    private Unbinder unbinder;

    private ReportContract.ReportPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_report_layout);
        initialize();
    }

    /**
     * Initialization
     */
    private void initialize() {
        unbinder = ButterKnife.bind(this);
        presenter = new ReportPresenterImpl(this);
        // Injection runs inside onCreate, before any click can arrive, so a submit click reads the
        // values from the intent.
        ARouter.getInstance().inject(this);
    }

    @OnClick({R.id.btn_submit})
    public void submitReportReason() {
        String reason = mEtReason.getText().toString().trim();
        // The reason is trimmed first, so input made only of spaces counts as empty and shows the
        // hint as an error instead of being submitted.
        if (TextUtils.isEmpty(reason)) {
            mInputLayoutReason.setError(getText(R.string.topic_input_reason_hint));
            return;
        }

        // Clearing the text and turning the error off also removes the error row left by an
        // earlier failed attempt.
        mInputLayoutReason.setError("");
        mInputLayoutReason.setErrorEnabled(false);
        presenter.submit(type, reportId, reason);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The presenter releases its request manager here, after the bindings are cleared.
        presenter.onDestroy();
    }

    @Override
    public void onReportSuccess() {
        ToastUtils.showToast(this, getString(R.string.topic_report_success));
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
