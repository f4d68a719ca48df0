/*
 * Shows one order's detail screen. onCreate binds the views, injects orderId, hands the id to the
 * presenter and asks it to refresh. The view-interface methods fill the screen from the results.
 * showOrderDetails uses the order's numeric status to choose the header, the bottom buttons and
 * the time rows, then fills in the address, one inflated item per goods entry, the amounts and the
 * order info. Clicks on a goods item return to goodsClickListener with the item's index, and
 * clicks on page buttons go through onViewClick; both forward to the presenter. Amounts are
 * divided by 100 and second-based times are multiplied by 1000 before display.
 */
package com.teltefen.mama.order.real;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.order.entity.LogisticsItem;
import com.teltefen.mama.order.entity.OrderAddress;
import com.teltefen.mama.order.entity.OrderDetails;
import com.teltefen.mama.order.entity.OrderDetailsGoods;
import com.teltefen.mama.util.ShopUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 用户订单详情
 *
 */
public class OrderDetailsActivity extends BaseActivity implements OrderSureContract.OrderDetailsView {

    /**
     * 布局文件注解帮助类
     */
    private Unbinder unbinder;

    /**
     * 订单 ID
     */
    String orderId;

    /**
     * 订单逻辑操作接口
     */
    private OrderSureContract.OrderSureListView presenter;

    /**
     * Only statuses 40, 110, 120 and 130 make this visible; it is also the view that showMessage
     * and showMessageRes pass to setViewText and setViewTextRes.
     */
    @BindView(R.id.img_logo)
    ImageView mIvYeah;
    @BindView(R.id.img_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_description)
    TextView mTvStatusDes;

    /**
     * Hidden in onCreate, and only showLogistics makes it visible again, so a screen that never
     * gets logistics data never shows this block.
     */
    @BindView(R.id.view_logistics_root)
    View mLayoutLogistics;
    @BindView(R.id.tv_logistics_des)
    TextView mTvLogistics;
    @BindView(R.id.tv_logistics_date)
    TextView mTvLogisticsTime;

    @BindView(R.id.view_address_root)
    View mLayoutAddress;
    /**用户姓名*/
    @BindView(R.id.tv_user)
    TextView mTvUser;
    /**用户电话*/
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    /**用户地址*/
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**店铺名称*/
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;

    /**商品列表*/
    @BindView(R.id.layout_store_root)
    ViewGroup mLayoutGoodsRoot;

    /**计算金额*/
    @BindView(R.id.tv_post_fee)
    TextView mTvPostFee;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    /**
     * Displays totalFee plus totalAdjustFee, not totalFee alone.
     */
    @BindView(R.id.tv_total)
    TextView mTvTotalFee;

    /**订单状态*/
    @BindView(R.id.tv_account_status)
    TextView mTvInfoStatus;

    /**底部按钮 Layout */
    @BindView(R.id.layout_button_root)
    View mLayoutBtnRoot;

    /**底部按钮*/
    @BindView(R.id.btn_aider)
    Button mBtnAider;
    /**
     * The text and visibility of mBtnAider and mBtnPrimary come from whichever status branch of
     * showOrderDetails ran last, but onViewClick always sends each button to the same presenter
     * call.
     */
    @BindView(R.id.btn_primary)
    Button mBtnPrimary;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_activity_order_details);
        // Views must be bound before any line below touches them; the returned unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);

        presenter = new OrderDetailsPresenter(this);

        //注入 Autowired Field
        ARouter.getInstance().inject(this);

        // 隐藏掉快递状态
        mLayoutLogistics.setVisibility(View.GONE);

        // orderId is set only by the injection above from the Intent extra "KEY_ORDER_ID", so that
        // step must come first; if the extra is absent, null is passed here.
        presenter.showPrompt(orderId);

        //刷新数据
        presenter.onLoadStart();
        // onLoadStart is called before refresh, in that order, every time the screen is created.
        presenter.refresh();
    }

    //快递状态：
    @Override
    public void showLogistics(LogisticsItem item) {
        // Undoes the GONE set in onCreate; item must be non-null because its getters are called
        // directly.
        mLayoutLogistics.setVisibility(View.VISIBLE);
        mTvLogistics.setText(item.getChanged());
        mTvLogisticsTime.setText(item.getTime());
    }

    /**
     * 显示快递信息获取失败
     */
    @Override
    public void clearDetails() {
        // Only the description text is replaced and visibility is untouched, so the block stays
        // hidden unless showLogistics ran earlier.
        mTvLogistics.setText(R.string.app_order_logistics_failed);
    }

    //订单状态集合判断
    @Override
    public void showOrderDetails(OrderDetails details) {
        //获取订单状态
        int status = details.getStatus();
        //获取当前订单下的所有商品列表
        List<OrderDetailsGoods> list = details.getOrderGoodsList();
        // Each branch sets the header icon, title, description, bottom buttons and the pay and
        // send time rows for one status. There is no default, so an unlisted status leaves these
        // views as the layout or the previous call left them.
        switch (status) {
            case 50://订单关闭
            {
                mIvYeah.setVisibility(View.GONE);
                mIvStatus.setVisibility(View.GONE);
                mTvStatus.setText(R.string.app_order_details_status_close);
                mTvStatusDes.setVisibility(View.GONE);

                mLayoutBtnRoot.setVisibility(View.GONE);

                mTvInfoStatus.setText(getString(R.string.app_order_details_status,
                        getString(R.string.app_order_details_status_close)));

                //支付时间
                mTvPayTime.setVisibility(View.VISIBLE);
                // Times arrive in seconds and are multiplied by 1000 for Date, so 1500000000
                // becomes 1500000000000 milliseconds before formatting.
                mTvPayTime.setText(getString(R.string.app_order_details_pay_time,
                    DateUtil.formatDate(new Date(details.getPayTime() * 1000L), "yyyy-MM-dd HH:mm:ss")));

                //发货时间
                long sendTime = details.getShippingTime() * 1000L;
                // A shipping time of 0 or less hides the send-time row instead of formatting it.
                if (sendTime > 0) {
                    mTvInfoSendTime.setVisibility(View.VISIBLE);
                    mTvInfoSendTime.setText(getString(R.string.app_order_details_send_time,
                        DateUtil.formatDate(new Date(sendTime), "yyyy-MM-dd HH:mm:ss")));
                } else {
                    mTvInfoSendTime.setVisibility(View.GONE);
                }
                break;
            }

            // Status 10 is the only one that shows both bottom buttons, cancel and pay. Its
            // description counts down from timeoutHandleTime, converted to milliseconds, through
            // ShopUtils.formatTimeLeft.
            case 10: {
                mIvYeah.setVisibility(View.GONE);
                mIvStatus.setImageResource(R.drawable.app_order_details_pay);
                mTvStatus.setText(R.string.app_order_details_status_pay);
                mTvStatusDes.setText(getString(R.string.app_order_details_status_des_close,
                        ShopUtils.formatTimeLeft(this, details.getTimeoutHandleTime() * 1000L)));
                mTvStatusDes.setVisibility(View.VISIBLE);

                mLayoutBtnRoot.setVisibility(View.VISIBLE);
                mBtnAider.setVisibility(View.VISIBLE);
                mBtnPrimary.setVisibility(View.VISIBLE);
                mBtnAider.setText(R.string.app_order_status_btn_cancel);
                mBtnPrimary.setText(R.string.app_order_status_btn_pay);

                mTvInfoStatus.setText(getString(R.string.app_order_details_status,
                        getString(R.string.app_order_details_status_pay)));

                //发货时间
                mTvInfoSendTime.setVisibility(View.GONE);

                //支付时间
                mTvPayTime.setVisibility(View.GONE);
                break;
            }

            // Statuses 20 and 25 share one branch. The description shows totalFee divided by 100
            // (12550 gives 125.50 before currency formatting), the buttons are hidden, and only
            // the pay time is shown.
            case 20:
            case 25:
            {
                mIvYeah.setVisibility(View.GONE);
                mIvStatus.setImageResource(R.drawable.app_order_details_send_goods);
                mTvStatus.setText(R.string.app_order_details_status_send);
                mTvStatusDes.setText(getString(R.string.app_order_details_status_des_amount,
                        FormatUtil.formatCurrency(details.getTotalFee() / 100.d)));
                mTvStatusDes.setVisibility(View.VISIBLE);

                mLayoutBtnRoot.setVisibility(View.GONE);

                mTvInfoStatus.setText(getString(R.string.app_order_details_status,
                        getString(R.string.app_order_details_status_send)));

                //发货时间
                mTvInfoSendTime.setVisibility(View.GONE);

                //支付时间
                long payTime = details.getPayTime() * 1000L;
                mTvPayTime.setVisibility(View.VISIBLE);
                mTvPayTime.setText(getString(R.string.app_order_details_pay_time,
                    DateUtil.formatDate(new Date(payTime), "yyyy-MM-dd HH:mm:ss")));
                break;
            }

            // Status 30 shows only the primary button and both time rows; its countdown uses
            // formatTimeLeftDayHour rather than formatTimeLeft.
            case 30: {
                mIvYeah.setVisibility(View.GONE);
                mIvStatus.setImageResource(R.drawable.app_order_details_receiver);
                mTvStatus.setText(R.string.app_order_details_status_send_has);
                mTvStatusDes.setText(getString(R.string.app_order_details_status_des_sure,
                        ShopUtils.formatTimeLeftDayHour(this, details.getTimeoutHandleTime() * 1000L)));
                mTvStatusDes.setVisibility(View.VISIBLE);

                mLayoutBtnRoot.setVisibility(View.VISIBLE);
                mBtnAider.setVisibility(View.GONE);
                mBtnPrimary.setVisibility(View.VISIBLE);
                mBtnPrimary.setText(R.string.app_order_status_btn_sure_succeed);

                mTvInfoStatus.setText(getString(R.string.app_order_details_status,
                        getString(R.string.app_order_details_status_send_has)));

                //支付时间
                long payTime = details.getPayTime() * 1000L;
                mTvPayTime.setVisibility(View.VISIBLE);
                mTvPayTime.setText(getString(R.string.app_order_details_pay_time,
                    DateUtil.formatDate(new Date(payTime), "yyyy-MM-dd HH:mm:ss")));

                //发货时间
                long sendTime = details.getShippingTime() * 1000L;
                mTvInfoSendTime.setVisibility(View.VISIBLE);
                mTvInfoSendTime.setText(getString(R.string.app_order_details_send_time,
                    DateUtil.formatDate(new Date(sendTime), "yyyy-MM-dd HH:mm:ss")));
                break;
            }

            case 40:
            case 110:
            {
                // A negative timeoutHandleTime selects the finished title and hides the buttons;
                // zero or more keeps the succeed title and shows a comment button. Both paths show
                // mIvYeah and use the same info-status title.
                if (details.getTimeoutHandleTime() < 0) {
                    mLayoutBtnRoot.setVisibility(View.GONE);
                    mIvYeah.setVisibility(View.VISIBLE);
                    mIvStatus.setImageResource(R.drawable.app_order_details_succeed);
                    mTvStatus.setText(R.string.app_order_details_status_finish);
                    mTvStatusDes.setVisibility(View.GONE);
                } else {
                    mIvYeah.setVisibility(View.VISIBLE);
                    mIvStatus.setImageResource(R.drawable.app_order_details_succeed);
                    mTvStatus.setText(R.string.app_order_details_status_succeed);
                    mTvStatusDes.setVisibility(View.GONE);

                    mLayoutBtnRoot.setVisibility(View.VISIBLE);
                    mBtnAider.setVisibility(View.GONE);
                    mBtnPrimary.setVisibility(View.VISIBLE);
                    mBtnPrimary.setText(R.string.app_order_status_btn_comment);
                }

                String statusTitle = getString(R.string.app_order_details_status_succeed_title);
                mTvInfoStatus.setText(getString(R.string.app_order_details_status, statusTitle));

                //支付时间
                long payTime = details.getPayTime() * 1000L;
                mTvPayTime.setVisibility(View.VISIBLE);
                mTvPayTime.setText(getString(R.string.app_order_details_pay_time,
                    DateUtil.formatDate(new Date(payTime), "yyyy-MM-dd HH:mm:ss")));

                //发货时间
                long sendTime = details.getShippingTime() * 1000L;
                mTvInfoSendTime.setVisibility(View.VISIBLE);
                mTvInfoSendTime.setText(getString(R.string.app_order_details_send_time,
                    DateUtil.formatDate(new Date(sendTime), "yyyy-MM-dd HH:mm:ss")));


                break;
            }

            // The refund branch matches status 50: the icon, description and buttons are hidden,
            // and the send time appears only when it is positive.
            case 70://退款
            {
                mIvYeah.setVisibility(View.GONE);
                mIvStatus.setVisibility(View.GONE);
                mTvStatus.setText(R.string.app_order_details_status_refund);
                mTvStatusDes.setVisibility(View.GONE);

                mLayoutBtnRoot.setVisibility(View.GONE);

                mTvInfoStatus.setText(getString(R.string.app_order_details_status,
                        getString(R.string.app_order_details_status_refund)));

                //支付时间
                long payTime = details.getPayTime() * 1000L;
                mTvPayTime.setVisibility(View.VISIBLE);
                mTvPayTime.setText(getString(R.string.app_order_details_pay_time,
                    DateUtil.formatDate(new Date(payTime), "yyyy-MM-dd HH:mm:ss")));

                //发货时间
                long sendTime = details.getShippingTime() * 1000L;
                if (sendTime > 0) {
                    mTvInfoSendTime.setVisibility(View.VISIBLE);
                    mTvInfoSendTime.setText(getString(R.string.app_order_details_send_time,
                        DateUtil.formatDate(new Date(sendTime), "yyyy-MM-dd HH:mm:ss")));
                } else {
                    mTvInfoSendTime.setVisibility(View.GONE);
                }
                break;
            }

            // Statuses 120 and 130 always show the primary button with the look-comment text and
            // both time rows.
            case 120: //完成
            case 130: //完成
            {
                mIvYeah.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(R.drawable.app_order_details_succeed);
                mTvStatus.setText(R.string.app_order_details_status_finish);
                mTvStatusDes.setVisibility(View.GONE);

                mLayoutBtnRoot.setVisibility(View.VISIBLE);
                mBtnAider.setVisibility(View.GONE);
                mBtnPrimary.setVisibility(View.VISIBLE);
                mBtnPrimary.setText(R.string.app_order_status_btn_lookcomment);

                mTvInfoStatus.setText(getString(R.string.app_order_details_status,
                        getString(R.string.app_order_details_status_finish)));

                //支付时间
                long payTime = details.getPayTime() * 1000L;
                mTvPayTime.setVisibility(View.VISIBLE);
                mTvPayTime.setText(getString(R.string.app_order_details_pay_time,
                    DateUtil.formatDate(new Date(payTime), "yyyy-MM-dd HH:mm:ss")));

                //发货时间
                long sendTime = details.getShippingTime() * 1000L;
                mTvInfoSendTime.setVisibility(View.VISIBLE);
                mTvInfoSendTime.setText(getString(R.string.app_order_details_send_time,
                    DateUtil.formatDate(new Date(sendTime), "yyyy-MM-dd HH:mm:ss")));
                break;
            }
        }

        //处理收货数据
        OrderAddress address = details.getOrderAddress();
        // A null address skips these rows, so they keep whatever text they already held.
        if (address != null) {
            mTvUser.setText(getString(R.string.app_order_details_user,
                address.getReceiverName()));
            mTvPhone.setText(address.getReceiverMobile());
            // Area name and street address are joined with no separator between them.
            mTvAddress.setText(getString(R.string.app_order_details_address,
                address.getReceiverAreaName() + address.getReceiverAddress()));
        }

        //处理商品列表
        mTvStoreName.setText(details.getStoreName());
        // Old items are removed first, so calling this again replaces the list instead of
        // appending a second copy.
        mLayoutGoodsRoot.removeAllViews();
        // getOrderGoodsList must return a list, because size() is called on it directly. i counts
        // goods only, so the divider views added below do not shift the position reported on
        // click.
        for (int i = 0; i < list.size(); i++) {
            OrderDetailsGoods goods = list.get(i);
            Context context = mLayoutGoodsRoot.getContext();

            View view = LayoutInflater.from(context).inflate(R.layout.app_item_order_goods,
                    mLayoutGoodsRoot, false);
            mLayoutGoodsRoot.addView(view);

            GoodsViewHolder viewHolder = new GoodsViewHolder(view, i);
            // The item and its status button both report to goodsClickListener, which tells them
            // apart by view id.
            viewHolder.itemClickListener = goodsClickListener;
            viewHolder.statusClickListener = goodsClickListener;
            viewHolder.bindGoods(goods);

            //new subview
            View line = new View(context);
            // A 1dp divider follows every item, including the last one.
            line.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(1)));
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.dividerLineColor));
            mLayoutGoodsRoot.addView(line);
        }

        //订单金额
        mTvPostFee.setText(FormatUtil.formatCurrency(details.getPostage() / 100.d));
        // The discount is stored in hundredths and divided by 100 before currency formatting, the
        // same way as postage.
        mTvCoupon.setText(FormatUtil.formatCurrency(details.getTotalDiscountFee() / 100.d));
        // The adjust fee is added before dividing: 5000 and 300 give 5300, shown as 53.00 before
        // formatting.
        mTvTotalFee.setText(FormatUtil.formatCurrency((details.getTotalFee() + details.getTotalAdjustFee()) / 100.d));

        //订单信息
        mTvInfoCode.setText(getString(R.string.app_order_details_code, details.getId()));
        mTvInfoStartTime.setText(getString(R.string.app_order_details_start_time,
            DateUtil.formatDate(new Date(details.getCreatedAt() * 1000L), "yyyy-MM-dd HH:mm:ss")));
        // The send-time text is rewritten here for every status, but the row's visibility still
        // comes from the switch, so the row stays hidden for 10, 20 and 25, and for 50 and 70 when
        // the shipping time is not positive.
        mTvInfoSendTime.setText(getString(R.string.app_order_details_send_time,
            DateUtil.formatDate(new Date(details.getShippingTime() * 1000L), "yyyy-MM-dd HH:mm:ss")));

        // Shipping type 1 maps to delivery and 2 to get; any other value keeps the unknow text.
        int type = R.string.app_order_shipping_type_unknow;
        switch (details.getShippingType()) {
            case 1:
                type = R.string.app_order_shipping_type_delivery;
                break;
            case 2:
                type = R.string.app_order_shipping_type_get;
                break;
        }

        mTvInfoSendType.setText(getString(R.string.app_order_details_send_type, getString(type)));

        //是否需要发票
        mTvInfoInvoice.setText(getString(R.string.app_order_details_invoice,
                details.getNeedInvoice() == 1 ? getString(R.string.key_yes) : getString(R.string.key_no)));

        String message = details.getBuyerMessage();
        // A null or empty buyer message falls back to the default message string.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.app_order_details_message_default);
        }
        mTvInfoComment.setText(getString(R.string.app_order_details_comment, message));
    }

    /**商品列表 item 监听*/
    private OnItemClickListener goodsClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position is the goods index given by GoodsViewHolder. Item taps go to
            // setSelectedTab, status-button taps go to setCount, and any other id is ignored.
            int id = view.getId();
            switch (id) {
                case R.id.layout_order_goods:
                    presenter.setSelectedTab(position);
                    break;
                case R.id.btn_goods_status:
                    presenter.setCount(position);
                    break;
            }
        }
    };

    //下单时间
    @BindView(R.id.tv_created_time)
    TextView mTvInfoStartTime;

    //支付时间
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;

    //发货时间
    @BindView(R.id.tv_send_time)
    TextView mTvInfoSendTime;

    //订单编号
    @BindView(R.id.tv_order_code)
    TextView mTvInfoCode;

    //邮寄类型
    @BindView(R.id.tv_send_type)
    TextView mTvInfoSendType;

    //是否需要发票
    @BindView(R.id.tv_is_invoice)
    TextView mTvInfoInvoice;

    //订单备注
    @BindView(R.id.tv_other)
    TextView mTvInfoComment;

    /**
     * 页面点击事件
     *
     * @param view view
     */
    @OnClick({
        R.id.layout_logistics_root,
        R.id.layout_store_root,
        R.id.btn_aider,
        R.id.btn_primary
    })
    void onViewClick(View view) {
        // Store root goes to onLoadComplete, logistics root to hideEmptyView, primary button to
        // showEmptyView and aider button to onLoadFailed, whatever text the status switch put on
        // the buttons.
        switch (view.getId()) {
            case R.id.layout_store_root:
                presenter.onLoadComplete();
                break;
            case R.id.layout_logistics_root:
                presenter.hideEmptyView();
                break;
            case R.id.btn_primary:
                presenter.showEmptyView();
                break;
            case R.id.btn_aider:
                presenter.onLoadFailed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is released before the activity's view bindings are cleared.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
        // Message text is handed to the base class's setViewText with mIvYeah as the target view.
        setViewText(mIvYeah, message);
    }

    @Override
    public void showMessageRes(@StringRes int res) {
        setViewTextRes(mIvYeah, res);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 商品 ViewHolder
     */
    static class GoodsViewHolder implements View.OnClickListener {

        /**商品 Logo*/
        @BindView(R.id.iv_goods)
        ImageView ivGoodsLogo;

        /**标题*/
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;

        /**商品属性*/
        @BindView(R.id.tv_goods_attribute)
        TextView tvAttribute;

        /**商品出售价*/
        @BindView(R.id.tv_sale_price)
        TextView tvSalePrice;

        /**商品市场售价*/
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;

        /**购物数量*/
        @BindView(R.id.tv_goods_count)
        TextView tvCount;

        /**商品状态*/
        @BindView(R.id.btn_goods_status)
        Button btnStatus;

        /**当前 item 位置*/
        int mPosition;

        /**监听*/
        OnItemClickListener itemClickListener;
        OnItemClickListener statusClickListener;

        /**
         * position is fixed when the holder is built; showOrderDetails builds a new holder for
         * every item on each call, so the index matches the current list. Binding must run before
         * btnStatus gets its listener.
         */
        public GoodsViewHolder(View itemView, int position) {
            mPosition = position;
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            btnStatus.setOnClickListener(this);
        }

        /**
         * 处理商品数据
         *
         * @param goods 商品
         */
        void bindGoods(OrderDetailsGoods goods) {
            // Passes the goods picture URL and the default_failed_goods drawable through the Glide
            // call chain, ending on ivGoodsLogo.
            Glide.with(ivGoodsLogo.getContext())
                .load(goods.getPicUrl())
                .placeholder(R.drawable.default_failed_goods)
                .error(R.drawable.default_failed_goods)
                .dontAnimate().into(ivGoodsLogo);
            tvGoodsName.setText(goods.getGoodsName());

            tvAttribute.setText(goods.getSkuPropsName());
            tvSalePrice.setText(FormatUtil.formatCurrency(goods.getPrice() / 100.d));

            tvMarketPrice.setText(FormatUtil.formatCurrency(goods.getMarketPrice() / 100.d));
            // setFlags adds strike-through to the paint's existing flags.
            tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // A count of 3 is displayed as x3.
            tvCount.setText(String.format(Locale.getDefault(), "x%1$d", goods.getCount()));

            int orderStatus = goods.getStatus();

            int refundStatus = goods.getRefundStatus();

            // The refund status is checked first, then the goods' order status. Refund 10 to 40
            // shows apply and 50 shows refund, unless the order status is 40, 110, 120 or 130,
            // which hides the button. Refund 60 always shows succeed.
            switch (refundStatus) {

                case 10:
                case 20:
                case 30:
                case 40:
                    if (orderStatus == 40 || orderStatus == 110
                            || orderStatus == 120 || orderStatus == 130) {
                        btnStatus.setVisibility(View.GONE);
                    } else {
                        btnStatus.setVisibility(View.VISIBLE);
                        btnStatus.setText(R.string.app_order_goods_status_apply);
                    }
                    break;
                case 50:
                    if (orderStatus == 40 || orderStatus == 110
                            || orderStatus == 120 || orderStatus == 130) {
                        btnStatus.setVisibility(View.GONE);
                    } else {
                        btnStatus.setVisibility(View.VISIBLE);
                        btnStatus.setText(R.string.app_order_goods_status_refund);
                    }
                    break;

                case 60:
                    btnStatus.setVisibility(View.VISIBLE);
                    btnStatus.setText(R.string.app_order_goods_status_succeed);
                    break;

                default:
                    // Any other refund status shows the refund button only for order statuses 20,
                    // 25 and 30. For example, refund 0 with order status 30 shows it, and order
                    // status 10 hides it.
                    if (orderStatus == 25 //待发货
                            || orderStatus == 20 //待发货
                            || orderStatus == 30) { //已发货
                        btnStatus.setVisibility(View.VISIBLE);
                        btnStatus.setText(R.string.app_order_goods_status_refund);
                    } else {
                        btnStatus.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.layout_order_goods:
                    itemClickListener.onItemClick(v, mPosition);
                    break;

                case R.id.btn_goods_status:
                    statusClickListener.onItemClick(v, mPosition);
                    break;
            }
        }
    }

}
