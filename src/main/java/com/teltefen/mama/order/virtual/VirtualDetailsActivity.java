/*
 * Shows a single virtual-goods order. onCreate reads the order id from the launching intent, hands
 * it to an OrderDetailsPresenterImpl and asks it to load. The presenter calls back into
 * showOrderDetails with the fetched OrderDetails, which fills the store, goods, coupon and order
 * fields and then picks the buttons and status text from the order's numeric status. Clicks on the
 * store row, goods row and both buttons go to the presenter, which owns every action while the
 * activity only renders. The bindings made in onCreate are released in onDestroy after the
 * presenter is told to stop.
 */
package com.teltefen.mama.order.virtual;

import android.content.Context;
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
import com.teltefen.mama.order.entity.OrderDetails;
import com.teltefen.mama.order.entity.OrderDetailsGoods;
import com.teltefen.mama.order.entity.VirtualCoupon;

import java.util.Date;

public class VirtualDetailsActivity extends BaseActivity implements VirtualOrderContract.OrderDetailsView {

    /**
     * Left package-private so the generated ARouter injector in this package can assign it
     * directly from the "KEY_ORDER_ID" intent extra; it stays null when that extra is absent.
     */
    String orderId;

    private VirtualOrderContract.OrderDetailsPresenter presenter;
    private Unbinder unbinder;

    @BindView(R.id.tv_store) TextView mTvStore;
    @BindView(R.id.iv_goods) ImageView mIvGoods;
    @BindView(R.id.tv_goods) TextView mTvGoods;
    @BindView(R.id.tv_goods_des) TextView mTvGoodsDes;
    @BindView(R.id.tv_invalid_date) TextView mTvInvalidDate;
    @BindView(R.id.tv_virtual_code) TextView mTvVirtualCode;
    @BindView(R.id.tv_virtual_status) TextView mTvStatus;

    @BindView(R.id.tv_info_code) TextView mTvOrderCode;
    @BindView(R.id.tv_info_phone) TextView mTvOrderPhone;
    @BindView(R.id.tv_info_price) TextView mTvOrderPrice;
    @BindView(R.id.tv_info_price_discount) TextView mTvDiscount;
    @BindView(R.id.tv_info_count) TextView mTvOrderCount;
    @BindView(R.id.tv_info_all_price) TextView mTvOrderPriceAll;
    @BindView(R.id.tv_info_order_time) TextView mTvOrderTime;
    @BindView(R.id.tv_pay_time) TextView mTvOrderPayTime;
    @BindView(R.id.tv_comment) TextView mTvComment;

    @BindView(R.id.layout_button_root) View mLayoutBtnRoot;
    @BindView(R.id.btn_aider) Button mBtnAider;
    @BindView(R.id.btn_primary) Button mBtnPrimary;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_order_virtual_details);
        // Binding comes before the presenter starts loading because the presenter may call back
        // into showOrderDetails, which writes to these bound views.
        unbinder = ButterKnife.bind(this);

        presenter = new OrderDetailsPresenterImpl(this);

        // 注入路由参数
        ARouter.getInstance().inject(this);
        // Injection has to run before this line, otherwise the presenter would receive a null
        // order id.
        presenter.setOrderId(orderId);
        presenter.loadOrderDetails();
    }

    /**
     * No ids are listed here; the generated binding attaches this method to the store row, goods
     * row and both buttons, and the switch dispatches on the clicked view's id.
     */
    @OnClick
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_store_root:
                presenter.openStore();
                break;
            case R.id.layout_goods:
                presenter.openGoods();
                break;
            case R.id.btn_aider:
                presenter.cancelOrder();
                break;
            // The primary button's label changes with the order status in showOrderDetails, yet
            // every click on it reaches the same onOrderAction call.
            case R.id.btn_primary:
                presenter.onOrderAction();
                break;
        }
    }

    @Override
    public void showOrderDetails(OrderDetails detailsData) {
        // Only the first goods entry is read; an empty goods list makes get(0) throw, so the
        // loaded order must carry at least one item.
        OrderDetailsGoods orderDetailsGoods = detailsData.getOrderGoodsList().get(0);
        VirtualCoupon virtualCoupon = detailsData.getVirtualCoupon();

        // 设置店铺
        mTvStore.setText(detailsData.getStoreName());
        // 设置商品信息
        Glide.with(mIvGoods.getContext())
                .load(orderDetailsGoods.getPicUrl())
                .placeholder(R.drawable.default_failed_goods)
                .error(R.drawable.default_failed_goods)
                .dontAnimate()
                .into(mIvGoods);
        mTvGoods.setText(orderDetailsGoods.getGoodsName());
        // Prices are held in hundredths and are divided by 100 before being rounded to two places,
        // e.g. a price of 1999 becomes "19.99".
        String des = getString(
                R.string.app_virtual_details_des,
                FormatUtil.roundToString(orderDetailsGoods.getPrice() / 100D, 2),
                FormatUtil.roundToString(orderDetailsGoods.getMarketPrice() / 100D, 2));
        mTvGoodsDes.setText(des);
        // Start and end times are in seconds; multiplying by the long literal 1000L converts them
        // to milliseconds in long arithmetic, e.g. 1500000000 becomes 1500000000000, which would
        // overflow an int.
        String invalidDate = DateUtil.formatDate(new Date(orderDetailsGoods.getStartTime() * 1000L), "yyyy.MM.dd")
                + "-"
                + DateUtil.formatDate(new Date(orderDetailsGoods.getEndTime() * 1000L), "yyyy.MM.dd");
        mTvInvalidDate.setText(getString(R.string.app_virtual_details_valid_date, invalidDate));
        String code = virtualCoupon.getVirtualCode();
        // An empty coupon code is replaced by the app_virtual_details_null placeholder so the
        // label never shows a blank code.
        mTvVirtualCode.setText(getString(R.string.app_virtual_details_virtual_code, com.alibaba.android.arouter.utils.TextUtils.isEmpty(code) ? getString(R.string.app_virtual_details_null) : code));

        // 设置订单信息
        mTvOrderCode.setText(getString(R.string.app_virtual_details_info_code, detailsData.getId()));
        mTvOrderPhone.setText(getString(R.string.app_virtual_details_info_phone, virtualCoupon.getContact()));
        mTvOrderPrice.setText( getString(R.string.app_virtual_details_info_price, FormatUtil.formatCurrency(orderDetailsGoods.getPrice() / 100D)));
        mTvOrderCount.setText(getString(R.string.app_virtual_details_info_count, Integer.toString(orderDetailsGoods.getCount())));
        mTvOrderPriceAll.setText(getString(R.string.app_virtual_details_info_all_price, FormatUtil.formatCurrency(orderDetailsGoods.getTotalFee() / 100D)));
        // The discount comes from the order as a whole, while price, count and total come from the
        // first goods entry.
        mTvDiscount.setText(getString(R.string.app_virtual_details_info_discount, FormatUtil.formatCurrency(detailsData.getTotalDiscountFee() / 100D)));
        mTvOrderTime.setText(getString(R.string.app_virtual_details_info_order_time, DateUtil.formatDate(new Date(detailsData.getCreatedAt() * 1000L), "yyyy-MM-dd")));
        mTvOrderPayTime.setText(getString(R.string.app_virtual_details_info_pay_time, DateUtil.formatDate(new Date(detailsData.getPayTime() * 1000L), "yyyy-MM-dd")));

        String commentText = detailsData.getBuyerMessage();
        // A missing or empty buyer message falls back to the same placeholder used for an empty
        // coupon code.
        if (TextUtils.isEmpty(commentText)) {
            commentText = getString(R.string.app_virtual_details_null);
        }
        mTvComment.setText(getString(R.string.app_virtual_details_comment, commentText));

        // 状态
        switch (detailsData.getStatus()) {
            // Each status sets pay-time visibility, the button row and the status text; statuses
            // not listed leave those views as the layout or an earlier call left them. Status 10
            // hides the pay time and shows both buttons, labelled cancel and pay.
            case 10:
                mTvOrderPayTime.setVisibility(View.GONE);
                // 显示按钮
                mLayoutBtnRoot.setVisibility(View.VISIBLE);
                mBtnAider.setVisibility(View.VISIBLE);
                mBtnAider.setText(R.string.app_virtual_details_button_cancel);
                mBtnPrimary.setVisibility(View.VISIBLE);
                mBtnPrimary.setText(R.string.app_virtual_details_button_apy);

                // 显示状态
                mTvStatus.setText(R.string.app_virtual_details_status_pay);
                break;

            // Status 80 shows the pay time and only the primary button, labelled refund.
            case 80:
                mTvOrderPayTime.setVisibility(View.VISIBLE);

                // 显示按钮
                mLayoutBtnRoot.setVisibility(View.VISIBLE);
                mBtnAider.setVisibility(View.GONE);
                mBtnPrimary.setVisibility(View.VISIBLE);
                mBtnPrimary.setText(R.string.app_virtual_details_button_refund);

                // 显示状态
                mTvStatus.setText(R.string.app_virtual_details_status_use);
                break;

            // Statuses 40, 90 and 110 share one status label; the comment button appears only when
            // the timeout handle time is zero or more, e.g. -1 hides the whole button row while 0
            // shows it.
            case 40:
            case 90:
            case 110:
                // 超时处理时间 >= 0 时，显示按钮
                if (detailsData.getTimeoutHandleTime() < 0) {
                    // 隐藏按钮
                    mLayoutBtnRoot.setVisibility(View.GONE);
                } else {
                    mTvOrderPayTime.setVisibility(View.VISIBLE);

                    // 显示按钮
                    mLayoutBtnRoot.setVisibility(View.VISIBLE);
                    mBtnAider.setVisibility(View.GONE);
                    mBtnPrimary.setVisibility(View.VISIBLE);
                    mBtnPrimary.setText(R.string.app_virtual_details_button_comment);
                }
                mTvStatus.setText(R.string.app_virtual_details_status_comment);
                break;

            // Status 50 has no break: after hiding the pay time and setting its label it falls
            // into the next group, which hides the buttons.
            case 50:
                mTvOrderPayTime.setVisibility(View.GONE);

                // 显示状态
                mTvStatus.setText(R.string.app_virtual_details_status_close);
                // 继续执行：隐藏按钮
            case 20:
            case 25:
            case 30:
            // Statuses 20, 25, 30 and 60 only hide the buttons and leave the status text
            // unchanged.
            case 60:
                // 隐藏按钮
                mLayoutBtnRoot.setVisibility(View.GONE);
                break;

            case 100:
                mLayoutBtnRoot.setVisibility(View.GONE);
                mTvStatus.setText(R.string.app_virtual_details_status_invalid);
                break;

            case 70:
                // 显示状态
                mTvStatus.setText(R.string.app_virtual_details_status_refund);
                mLayoutBtnRoot.setVisibility(View.GONE);
                break;

            // Statuses 120 and 130 show only the primary button, labelled to view the comment, and
            // set no status text.
            case 120:
            case 130:
                mLayoutBtnRoot.setVisibility(View.VISIBLE);
                mBtnAider.setVisibility(View.GONE);
                mBtnPrimary.setVisibility(View.VISIBLE);
                mBtnPrimary.setText(R.string.app_virtual_details_button_lookcomment);
                break;
        }
    }

    @Override
    public void onRefundSucceed() {
        // A successful refund closes the screen rather than reloading it.
        finish();
    }

    @Override
    public void showMessage(String message) {
        setViewText(mBtnAider, message);
    }

    @Override
    public void showMessageRes(@StringRes int msgResId) {
        setViewTextRes(mBtnAider, msgResId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bound views are cleared only after the presenter has been told to stop.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context the presenter asks its view for.
        return this;
    }
}
