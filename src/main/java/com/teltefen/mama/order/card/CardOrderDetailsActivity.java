/*
 * Shows one card order that CardOrderPresenterImpl loads for the orderId taken from the intent,
 * and turns taps into presenter actions or screen launches. showOrderInfo fills the header, use
 * counts, prices and dates, and sets the label and the two buttons from the order status.
 * showLoading hides the last-use block, and showOrderItem fills it and shows it again. The
 * card-item screens are started with request code 0x01, and a RESULT_OK from them reloads the
 * order.
 */
package com.teltefen.mama.order.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.order.card.entity.CardOrderInfo;
import com.teltefen.mama.order.card.entity.CardOrderItem;

import java.util.Date;

public class CardOrderDetailsActivity extends BaseActivity implements CardOrderContract.CardOrderDetailView {

    @BindView(2131492941)
    Button mBtnPrimary;
    @BindView(2131492945)
    Button mBtnSecondary;
    @BindView(2131493106)
    ImageView mIvGoods;
    @BindView(2131493110)
    ImageView mIvImage;
    @BindView(2131493155)
    View mLayoutCodeInfo;
    @BindView(2131493159)
    View mLayoutLastUse;
    @BindView(2131493303)
    TextView mTvGoods;
    @BindView(2131493304)
    TextView mTvGoodsPrice;
    @BindView(2131493305)
    TextView mTvGoodsStatus;
    @BindView(2131493320)
    TextView mTvInfoCode;
    @BindView(2131493321)
    TextView mTvInfoCount;
    @BindView(2131493322)
    TextView mTvInfoOrderTime;
    @BindView(2131493324)
    TextView mTvInfoPayTime;
    @BindView(2131493325)
    TextView mTvInfoPhone;
    @BindView(2131493326)
    TextView mTvInfoPrice;
    @BindView(2131493327)
    TextView mTvInfoTotalPrice;
    @BindView(2131493337)
    TextView mTvName;
    @BindView(2131493378)
    TextView mTvReserveCode;
    @BindView(2131493379)
    TextView mTvReserveTime;
    @BindView(2131493405)
    TextView mTvStatus;
    @BindView(2131493409)
    TextView mTvStore;
    @BindView(2131493414)
    TextView mTvUseCount;
    @BindView(2131493418)
    TextView mTvUseTime;
    @BindView(2131493421)
    TextView mTvValidity;
    private Unbinder unbinder;

    private CardOrderContract.CardOrderDetailPresenter presenter;

    /**
     * Set by injection in onCreate from "KEY_CARD_ORDER_ID". It goes to the presenter and is
     * passed on to the item screens.
     */
    String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_card_order_details);
        unbinder = ButterKnife.bind(this);
        // Injection comes before setOrderId so the presenter gets the intent's id rather than the
        // field's initial null.
        ARouter.getInstance().inject(this);
        presenter = new CardOrderPresenterImpl(this);
        presenter.setOrderId2(orderId);
        presenter.refresh();
    }

    @OnClick({R.id.btn_primary, R.id.tv_store_name, R.id.layout_goods_root, R.id.btn_secondary, R.id.tv_itm_more})
    void onViewClick(View view) {
        CardOrderInfo orderInfo;
        int status;
        switch (view.getId()) {
            case R.id.btn_primary:
                orderInfo = presenter.getOrderInfo();
                // Both buttons act on the loaded order; while getOrderInfo returns null, the tap
                // does nothing.
                if (orderInfo == null) {
                    return;
                }
                status = orderInfo.getStatus();
                // Status 10 confirms through the presenter, and status 80 opens
                // SelectCardItemActivity with the order and goods ids. Any other status gives the
                // primary button no action, and showOrderInfo hides that button for 90 and 50.
                if (status == 10) {
                    presenter.confirmReceipt();
                } else if (status == 80) {
                    Intent intent = new Intent(getContext(), SelectCardItemActivity.class);
                    intent.putExtra("KEY_ORDER_ID", orderId);
                    intent.putExtra("KEY_INPUT_GOODS_ID", presenter.getGoodsId());
                    startActivityForResult(intent, 0x01);
                }
                break;
            case R.id.tv_store_name:
                presenter.loadMore();
                break;
            case R.id.layout_goods_root:
                presenter.requestRefund();
                break;
            case R.id.btn_secondary:
                orderInfo = presenter.getOrderInfo();
                if (orderInfo == null) {
                    return;
                }
                status = orderInfo.getStatus();
                // Closed (50) and finished (90) orders can be deleted. An in-use order (80) can
                // apply for a refund, and showOrderInfo shows that button only while no use has
                // been recorded.
                if (status == 50 || status == 90) {
                    presenter.delete();
                } else if (status == 80) {
                    presenter.cancelOrder();
                }
                break;
            case R.id.tv_itm_more:
                // Uses the same request code as the primary button, so a RESULT_OK from either
                // screen takes the same path in onActivityResult.
                Intent intent = new Intent(getContext(), CardOrderItemListActivity.class);
                intent.putExtra("KEY_ORDER_ID", orderId);
                startActivityForResult(intent, 0x01);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the order is reloaded and the item list is opened with plain startActivity,
        // so coming back from that list does not trigger another refresh.
        if (requestCode == 0x01 && resultCode == RESULT_OK) {
            presenter.refresh();
            Intent intent = new Intent(getContext(), CardOrderItemListActivity.class);
            intent.putExtra("KEY_ORDER_ID", orderId);
            startActivity(intent);
        }
    }

    @Override
    public void showOrderInfo(CardOrderInfo orderInfo) {
        mTvStore.setText(orderInfo.getSellerStoreName());
        Glide.with(mIvGoods.getContext()).load(orderInfo.getGoodsImage())
                .placeholder(R.drawable.default_failed_image)
                .error(R.drawable.default_failed_image)
                .into(mIvGoods);
        mTvGoods.setText(orderInfo.getGoodsName());
        int total = orderInfo.getTotalTimes();
        // Used count is total minus remaining: with 10 total and 7 remaining, the text gets 3 and
        // 10.
        int current = total - orderInfo.getResidueTimes();
        mTvUseCount.setText(getString(R.string.app_card_order_details_use_count, current, total));
        int status = orderInfo.getStatus();
        // The code block and the pay time row are hidden for status 10 and shown for every other
        // status.
        mLayoutCodeInfo.setVisibility(status == 10 ? View.GONE : View.VISIBLE);
        mTvReserveCode.setText(orderInfo.getCardNumber());
        // Times are given in seconds.
        String start = DateUtil.formatDate(new Date(orderInfo.getStartTime() * 1000L), "yyyy-MM-dd");
        String end = DateUtil.formatDate(new Date(orderInfo.getEndTime() * 1000L), "yyyy-MM-dd");
        mTvValidity.setText(getString(R.string.app_card_order_details_validity_value, start, end));

        mTvInfoCode.setText(getString(R.string.app_card_order_details_info_code, orderInfo.getId()));
        // An empty or null contact hides the phone row instead of showing a label with no number.
        if (TextUtils.isEmpty(orderInfo.getContact())) {
            mTvInfoPhone.setVisibility(View.GONE);
        } else {
            mTvInfoPhone.setVisibility(View.VISIBLE);
            mTvInfoPhone.setText(getString(R.string.app_card_order_details_info_phone, orderInfo.getContact()));
        }
        int count = orderInfo.getQuantity();
        // A zero quantity is counted as 1, which keeps the per-unit division below from dividing
        // by zero.
        if (count == 0) {
            count = 1;
        }
        mTvInfoCount.setText(getString(R.string.app_card_order_details_info_count, count));
        long price = orderInfo.getTotalFee();
        // Fen, shown in yuan; whole-number division: a total fee of 1000 over 3 units gives ¥3.33.
        String priceSingle = FormatUtil.formatCurrency(price / count / 100D);
        mTvInfoPrice.setText(getString(R.string.app_card_order_details_info_price, priceSingle));
        mTvInfoTotalPrice.setText(getString(R.string.app_card_order_details_info_price_all,
                FormatUtil.formatCurrency(price / 100D)));
        String create = DateUtil.formatDate(new Date(orderInfo.getCreatedAt() * 1000L)
                , "yyyy-MM-dd HH:mm:ss");
        mTvInfoOrderTime.setText(getString(R.string.app_card_order_details_info_order_time, create));
        mTvInfoPayTime.setVisibility(status == 10 ? View.GONE : View.VISIBLE);
        String pay = DateUtil.formatDate(new Date(orderInfo.getPayTime() * 1000L)
                , "yyyy-MM-dd HH:mm:ss");
        mTvInfoPayTime.setText(getString(R.string.app_card_order_details_info_pay_time, pay));

        // 10: awaiting payment, 80: in use, 90: finished, 50: closed
        switch (status) {
            // Each case sets the status label and the text and visibility of both buttons. A
            // status outside these four leaves them as the layout or an earlier call set them.
            case 10:
                mTvGoodsStatus.setText(R.string.app_card_order_details_pay);
                mBtnSecondary.setVisibility(View.GONE);
                mBtnPrimary.setVisibility(View.VISIBLE);
                mBtnPrimary.setText(R.string.app_card_order_details_to_pay);
                break;
            case 80:
                mTvGoodsStatus.setText(R.string.app_card_order_details_use);
                // The refund button shows only while the remaining times still equal the total, so
                // once the card has been used it stays hidden; the reserve button shows either
                // way.
                if (orderInfo.getResidueTimes() == orderInfo.getTotalTimes()) {
                    mBtnSecondary.setVisibility(View.VISIBLE);
                    mBtnPrimary.setVisibility(View.VISIBLE);
                } else {
                    mBtnSecondary.setVisibility(View.GONE);
                    mBtnPrimary.setVisibility(View.VISIBLE);
                }
                mBtnSecondary.setText(R.string.app_card_order_details_apply_refund);
                mBtnPrimary.setText(R.string.app_card_order_details_reserve);
                break;
            case 90:
                mTvGoodsStatus.setText(R.string.app_card_order_details_finish);
                mBtnSecondary.setVisibility(View.VISIBLE);
                mBtnPrimary.setVisibility(View.GONE);
                mBtnSecondary.setText(R.string.app_card_order_details_delete);
                break;
            case 50:
                mTvGoodsStatus.setText(R.string.app_card_order_details_close);
                mBtnSecondary.setVisibility(View.VISIBLE);
                mBtnPrimary.setVisibility(View.GONE);
                mBtnSecondary.setText(R.string.app_card_order_details_delete);
                break;
        }
    }

    @Override
    public void showLoading() {
        // Only hides the last-use block; showOrderItem makes it visible again.
        mLayoutLastUse.setVisibility(View.GONE);
    }

    @Override
    public void showOrderItem(String picFile, CardOrderItem orderItem) {
        mLayoutLastUse.setVisibility(View.VISIBLE);

        // A content id that is empty or "0" means the item has no content of its own, so the row
        // shows the goods name with the picFile passed in. Otherwise the content's name and
        // picture replace both.
        boolean noContent = TextUtils.isEmpty(orderItem.getContentId()) || "0".equals(orderItem.getContentId());
        if (noContent) {
            mTvName.setText(orderItem.getGoodsName());
        } else {
            picFile = orderItem.getContentPic();
            mTvName.setText(orderItem.getContentName());
        }
        Glide.with(mIvImage.getContext()).load(picFile)
                .placeholder(R.drawable.default_failed_goods)
                .error(R.drawable.default_failed_goods)
                .dontAnimate()
                .into(mIvImage);
        // Item times are seconds as well; multiplying by 1000L keeps the millisecond value in long
        // arithmetic.
        String reserveDate = DateUtil.formatDate(new Date(orderItem.getReserveTime() * 1000L), "yyyy-MM-dd");
        String reserveTime = mTvReserveTime.getResources().getString(R.string.app_card_order_item_reserve_time, reserveDate);
        mTvReserveTime.setText(reserveTime);
        String useDate = DateUtil.formatDate(new Date(orderItem.getUseTime() * 1000L), "yyyy-MM-dd");
        String useTime = mTvUseTime.getResources().getString(R.string.app_card_order_item_use_time, useDate);
        mTvUseTime.setText(useTime);

        int status = orderItem.getStatus();
        // The reserve time row follows the same content check and shows only when the item has
        // content, while the use time row depends on the status alone.
        int visible = noContent ? View.GONE : View.VISIBLE;
        switch (status) {
            // Statuses 10 and 40 hide the use time, and 20 and 30 show it. Any other value leaves
            // the label and both rows as they were.
            case 10:
                mTvStatus.setText(R.string.app_card_order_item_use);
                mTvReserveTime.setVisibility(visible);
                mTvUseTime.setVisibility(View.GONE);
                break;
            case 20:
                mTvStatus.setText(R.string.app_card_order_item_used);
                mTvReserveTime.setVisibility(visible);
                mTvUseTime.setVisibility(View.VISIBLE);
                break;
            case 30:
                mTvStatus.setText(R.string.app_card_order_item_comment);
                mTvReserveTime.setVisibility(visible);
                mTvUseTime.setVisibility(View.VISIBLE);
                break;
            case 40:
                mTvStatus.setText(R.string.app_card_order_item_timeout);
                mTvReserveTime.setVisibility(visible);
                mTvUseTime.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Shows the app_card_delete_delete message and then closes the screen, so any call here
        // also ends this activity.
        showToastRes(R.string.app_card_delete_delete);
        finish();
    }

    @Override
    public void showGoodsName(String name) {
        // Replaces the goods title that showOrderInfo set from the order.
        setViewText(mTvGoods, name);
    }

    @Override
    public void showGoodsNameRes(@StringRes int res) {
        setViewTextRes(mTvGoods, res);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for the intents that onViewClick and
        // onActivityResult build.
        return this;
    }
}
