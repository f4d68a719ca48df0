/*
 * Shows the ticket code and QR image for a card reservation. It also shows a picture and name for
 * either the content or the item. onCreate binds the views, has ARouter fill orderId and reserveId
 * from the intent, and passes both to CardReservePresenter before calling refresh. showReserve
 * fills the screen from a CardReserve, and whether orderId is empty decides which picture and name
 * it uses. showReserveId shows a confirm dialog that closes the screen.
 */
package com.teltefen.mama.order.card;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.order.card.entity.CardReserve;
import com.teltefen.mama.util.ShopUtils;

/**
 * 二维码
 */
public class QrcodeActivity extends BaseActivity implements CardOrderContract.CardReserveView {
    private Unbinder unbinder;
    private CardOrderContract.CardReservePresenter presenter;

    @BindView(R.id.iv_images)
    ImageView mIvGoods;
    @BindView(R.id.tv_name)
    TextView mTvGoods;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.iv_code)
    ImageView mIvCode;

    String orderId;
    String reserveId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_card_use_qrcode);
        unbinder = ButterKnife.bind(this);
        // Must run before setOrderId and setReserveId, or the presenter receives nulls.
        ARouter.getInstance().inject(this);
        presenter = new CardReservePresenter(this);
        presenter.setOrderId(orderId);
        presenter.setReserveId(reserveId);
        presenter.refresh();
    }

    @Override
    public void showReserve(CardReserve reserve) {
        // A null or empty orderId selects the content picture and name; any non-empty orderId
        // selects the item picture and name instead.
        if (TextUtils.isEmpty(orderId)) {
            Glide.with(mIvGoods.getContext())
                    .load(reserve.getContentPic())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate()
                    .into(mIvGoods);
            mTvGoods.setText(reserve.getContentName());
        } else {
            Glide.with(mIvGoods.getContext())
                    .load(reserve.getItemPic())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate()
                    .into(mIvGoods);
            mTvGoods.setText(reserve.getItemName());
        }
        mTvCode.setText(ShopUtils.formatGroupedByFour(reserve.getTicketCode()));
        Glide.with(mIvCode.getContext())
                .load(reserve.getQrcodeUrl())
                .placeholder(R.drawable.default_failed_goods)
                .error(R.drawable.default_failed_goods)
                .dontAnimate()
                .into(mIvCode);
    }

    @Override
    public void showReserveId(String reserveId) {
        // The reserve id becomes the dialog message; onSelect ignores buttonId, so any button
        // finishes the activity.
        showConfirm(R.string.title_dialog, reserveId, new OnDialogClickListener() {
            @Override
            public void onSelect(int buttonId) {
                finish();
            }
        });
    }

    @Override
    public void showError(String error) {
        // Errors are written through BaseActivity's setViewText with the QR image view as the
        // target.
        setViewText(mIvCode, error);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        setViewTextRes(mIvCode, resId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound before the presenter is released, so the view fields are already null
        // while presenter.onDestroy runs.
        unbinder.unbind();
        presenter.onDestroy();
    }
}
