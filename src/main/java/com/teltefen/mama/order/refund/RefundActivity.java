/*
 * Shows one ordered item and lets the buyer pick a refund reason, adjust the refund amount and
 * submit the refund, either as a new application or as a change to an existing one. onCreate reads
 * the goods and the modify flag from the intent and fills the views. It then hands both to a
 * RefundSubmitPresenter, which starts the amount at the item's full divided order fee. The reason
 * dialog and the amount dialog pass their choices to the presenter, and the commit button sends
 * the comment text through submitRefund. Amounts move around as integer cents and are divided by
 * 100 only for display.
 */
package com.teltefen.mama.order.refund;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.DecimalInputWatcher;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.order.entity.OrderDetailsGoods;

public class RefundActivity extends BaseActivity implements RefundContract.SubmitView {
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.tv_goods_pros)
    TextView mTvGoodsPros;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_amount_hint)
    TextView mTvAmountHint;
    @BindView(R.id.edt_comment)
    EditText mEdtComment;

    private Unbinder unbinder;
    private RefundContract.SubmitPresenter presenter;

    /**
     * Read from the intent in onCreate. setupGoodsViews reads it without a null check, so the
     * extra must be present; only the amount dialog guards against null.
     */
    OrderDetailsGoods goods;
    /**
     * True when KEY_INPUT_INTEGER is above zero. It picks the success message here and, in the
     * presenter, whether the request updates an existing refund.
     */
    boolean isModify;

    private AlertDialog reasonDialog;
    /**
     * Kept as a field because the reason dialog's click handler indexes into it by the clicked
     * position.
     */
    private CharSequence[] reasonItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_refund_apply);
        unbinder = ButterKnife.bind(this);

        presenter = new RefundSubmitPresenter(this);
        goods = getIntent().getParcelableExtra("KEY_ORDER_GOODS");
        // A missing extra reads as 0, so the screen opens in new-application mode unless a
        // positive value is passed.
        isModify = getIntent().getIntExtra("KEY_INPUT_INTEGER", 0) > 0;
        setupGoodsViews();
        // bindOrder sets the presenter's amount to the full fee, so committing without opening the
        // amount dialog requests the whole amount.
        presenter.bindOrder(goods, isModify);
    }

    private void setupGoodsViews() {
        Glide.with(this).load(goods.getPicUrl())
                .placeholder(R.drawable.default_failed_goods)
                .error(R.drawable.default_failed_goods)
                .dontAnimate()
                .into(mIvGoods);
        mTvGoods.setText(goods.getGoodsName());
        mTvGoodsPros.setText(goods.getSkuPropsName());
        // The fee is held in cents, so dividing by 100D gives the displayed value; for example,
        // 12345 is formatted from 123.45.
        mTvAmount.setText(
                getString(R.string.app_order_refund_amount, FormatUtil.formatCurrency(goods.getDivideOrderFee() / 100D)));
        mTvAmountHint.setText(getString(R.string.app_order_refund_amount_hint, FormatUtil.formatCurrency(goods.getDivideOrderFee() / 100D)));

        // Status 30 uses the reason list for goods already sent
        final int status = goods.getStatus();
        // Any status other than 30, including unknown ones, falls back to the wait-send list.
        reasonItems = getResources().getTextArray(status == 30
                ? R.array.app_order_refund_reason_has_send : R.array.app_order_refund_reason_wait_send);
        // The dialog is built once and reused. Its handler updates both the visible reason and the
        // presenter, so submitRefund always sends the text the user sees.
        reasonDialog = AlertDialog.newBuilder(this).setCancelable(true).setItems(reasonItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();
                mTvReason.setText(reasonItems[position]);
                presenter.setReason(reasonItems[position].toString());
            }
        }).create();
    }

    private void showRefundAmountDialog() {
        // With no goods the modify button does nothing.
        if (goods == null) {
            return;
        }

        // The input may have as many integer digits as the maximum refund amount
        final int maxInteger = FormatUtil.roundToString(goods.getDivideOrderFee() / 100D, 2).split("\\.")[0].length();

        View contentView = LayoutInflater.from(this).inflate(R.layout.app_dialog_order_refund_dialog, null);
        final EditText edtAmount = (EditText) contentView.findViewById(R.id.edt_amount);
        edtAmount.addTextChangedListener(new DecimalInputWatcher(edtAmount, maxInteger, 2));
        TextView tvMaxAmount = (TextView) contentView.findViewById(R.id.tv_max_amount);
        tvMaxAmount.setText(getString(R.string.app_order_refund_amount_hint, FormatUtil.formatCurrency(goods.getDivideOrderFee() / 100D)));
        // Listeners are attached to the dialog's buttons afterwards, so the positive handler
        // decides for itself when to dismiss; it does so only for a valid amount.
        final AlertDialog dialog = AlertDialog.newBuilder(this).setCancelable(false).setView(contentView).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, null).show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = edtAmount.getText().toString();
                // Empty or unparsable input leaves amount at 0, which then takes the zero-amount
                // branch.
                double amount = 0D;
                try {
                    amount = Double.valueOf(input);
                } catch (NumberFormatException formatException) {
                    formatException.printStackTrace();
                }
                // Rounds to whole cents. For example, 0.29 times 100 is 28.999999999999996, which
                // rounds to 29, whereas a plain cast would give 28.
                int refundAmount = (int) Math.round(amount * 100D);
                if (refundAmount == 0) {
                    showToastRes(R.string.app_order_refund_zero);
                } else if (refundAmount > goods.getDivideOrderFee()) {
                    showToastRes(R.string.app_order_refund_max_exceed);
                } else {
                    SystemUtil.hideKeyboard(edtAmount);
                    // Only the label and the presenter change; the hint keeps showing the maximum.
                    mTvAmount.setText(getString(R.string.app_order_refund_amount, FormatUtil.formatCurrency(refundAmount / 100D)));
                    presenter.setRefundAmount(refundAmount);
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onSubmitSucceeded() {
        // The modify flag only changes the message. onSelect finishes the screen whatever value it
        // receives.
        showConfirm(R.string.title_dialog, isModify ? R.string.app_order_refund_apply_modify_succeed
                : R.string.app_order_refund_apply_succeed, new OnDialogClickListener() {
            @Override
            public void onSelect(int p) {
                finish();
            }
        });
    }

    /**
     * One handler for three views; the binding class forwards each click here, and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.iv_reason, R.id.btn_commit, R.id.btn_modify})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                SystemUtil.hideKeyboard(this);
                // The comment may be empty; the presenter checks only the reason and leaves out an
                // empty description.
                presenter.submitRefund(mEdtComment.getText().toString());
                break;
            case R.id.btn_modify:
                showRefundAmountDialog();
                break;
            case R.id.iv_reason:
                SystemUtil.hideKeyboard(this);
                // Stops a second show while the dialog is already open.
                if (reasonDialog != null && !reasonDialog.isShowing()) {
                    reasonDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showError(String error) {
        // Presenter errors, including the missing-reason message, are written into the amount
        // label rather than into a separate view.
        setViewText(mTvAmount, error);
    }

    @Override
    public void showErrorRes(@StringRes int error) {
        setViewTextRes(mTvAmount, error);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
