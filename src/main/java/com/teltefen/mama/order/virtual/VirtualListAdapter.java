/*
 * Shows a list of order records in a RecyclerView, picking one of three row layouts from each
 * order's status code. setOrderList supplies the data and refreshes the list, and the four
 * listener setters store callbacks that onCreateViewHolder copies into each new holder. Because of
 * that copy, a listener must be set before rows are created for a change to reach those rows.
 * onBindViewHolder recomputes the view type and calls the matching holder's bind, which reads the
 * order's first goods entry, its dates, its store name and, for two of the types, a coupon code.
 * Row taps come back through each holder's onClick as a listener call carrying the adapter
 * position.
 */
package com.teltefen.mama.order.virtual;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.order.entity.OrderDetails;
import com.teltefen.mama.order.entity.OrderDetailsGoods;
import com.teltefen.mama.order.entity.VirtualCoupon;

import java.util.Date;
import java.util.List;

public class VirtualListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder and onBindViewHolder switch
     * on the same values, so each value must stay distinct.
     */
    private static final int VIEW_TYPE_PAY_WAIT = 1;        // 待支付
    private static final int VIEW_TYPE_USE_WAIT = 2;        // 可使用
    /**
     * Fallback type: every status other than 10 and 80 maps here, not just one particular status.
     */
    private static final int VIEW_TYPE_INVALID  = 4;        // 失效

    /**
     * Stored as passed in. While it is null, getItemCount reports zero rows, so no binding is
     * attempted.
     */
    private List<OrderDetails> mOrderList;

    /**
     * Each field is null until its setter runs. Each holder type receives only the subset of these
     * callbacks that its row can trigger.
     */
    private OnItemClickListener virtualListener;
    private OnItemClickListener operationListener;
    private OnItemClickListener commentListener;
    private OnItemClickListener storeListener;

    public VirtualListAdapter(Context context) {
        super(context);
    }

    /**
     * 设置卡券点击监听
     */
    public void setVirtualListener(OnItemClickListener listener) {
        virtualListener = listener;
    }

    /**
     * 设置操作按钮点击监听
     */
    public void setOperationListener(OnItemClickListener listener) {
        operationListener = listener;
    }

    /**
     * 设置评论点击监听
     */
    public void setCommentListener(OnItemClickListener listener) {
        commentListener = listener;
    }

    /**
     * 设置商铺点击监听
     */
    public void setStoreListener(OnItemClickListener listener) {
        storeListener = listener;
    }

    /**
     * 设置订单信息
     */
    public void setOrderList(List<OrderDetails> orderList) {
        mOrderList = orderList;
        // A full refresh is needed because the new list may differ in size and order from the old
        // one, so every row is rebound.
        super.notifyDataSetChanged();
    }

    /**
     * 获取订单信息
     *
     * @param position 位置
     * @return OrderDetails
     */
    public OrderDetails getOrderDetails(int position) {
        // Position must lie within the list; the list's get throws otherwise.
        return mOrderList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setOrderList is
        // called.
        return mOrderList == null ? 0 : mOrderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the order's status at this position. For example, status 10 gives
        // VIEW_TYPE_PAY_WAIT (1), 80 gives VIEW_TYPE_USE_WAIT (2), and 100 or any other code falls
        // to VIEW_TYPE_INVALID (4).
        final OrderDetails orderDetails = getOrderDetails(position);
        int status = orderDetails.getStatus();
        switch (status) {
            case 10:
                return VIEW_TYPE_PAY_WAIT;

            case 80:
                return VIEW_TYPE_USE_WAIT;

            default:
                return VIEW_TYPE_INVALID;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout without attaching it to parent, because RecyclerView
        // attaches the row itself. Each holder receives only the listeners its row can fire.
        switch (viewType) {
            case VIEW_TYPE_PAY_WAIT:
                PayViewHolder payViewHolder = new PayViewHolder(getLayoutInflater().inflate(
                        R.layout.app_item_virtual_pay_wait, parent, false));
                // The pay-wait row gets the row, operation and store callbacks but no comment
                // callback.
                payViewHolder.virtualListener = virtualListener;
                payViewHolder.operationListener = operationListener;
                payViewHolder.storeListener = storeListener;
                return payViewHolder;

            case VIEW_TYPE_USE_WAIT:
                UseViewHolder useViewHolder = new UseViewHolder(getLayoutInflater().inflate(
                        R.layout.app_item_virtual_use_wait, parent, false));
                // The use-wait row has only row and store taps, so only those two callbacks are
                // passed.
                useViewHolder.virtualListener = virtualListener;
                useViewHolder.storeListener = storeListener;
                return useViewHolder;

            default:
                // Any type other than 1 or 2 builds this holder, matching getItemViewType's
                // default.
                ValidViewHolder invalidViewHolder = new ValidViewHolder(getLayoutInflater().inflate(
                        R.layout.app_item_virtual_invalid, parent, false));
                invalidViewHolder.commentListener = commentListener;
                invalidViewHolder.virtualListener = virtualListener;
                invalidViewHolder.storeListener = storeListener;
                return invalidViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the order so that the holder can be cast to the class
        // onCreateViewHolder made for that type.
        OrderDetails orderDetails = getOrderDetails(position);

        switch (getItemViewType(position)) {
            case VIEW_TYPE_PAY_WAIT:
                PayViewHolder payViewHolder = (PayViewHolder) holder;
                payViewHolder.bind(orderDetails);
                break;

            case VIEW_TYPE_USE_WAIT:
                UseViewHolder useViewHolder = (UseViewHolder) holder;
                useViewHolder.bind(orderDetails);
                break;

            case VIEW_TYPE_INVALID:
                ValidViewHolder validViewHolder = (ValidViewHolder) holder;
                validViewHolder.bind(orderDetails);
                break;

            default:
                break;
        }
    }

    /**
     * Row for status 10. It shows name, count, total price, validity dates and store name, and
     * forwards three kinds of tap.
     */
    static class PayViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.tv_count)
        TextView mTvCount;

        @BindView(R.id.tv_price)
        TextView mTvPrice;

        @BindView(R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;

        /**
         * Set by onCreateViewHolder right after construction, before any click can arrive.
         */
        private OnItemClickListener virtualListener;
        private OnItemClickListener operationListener;
        private OnItemClickListener storeListener;

        public PayViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and registers onClick for the three ids listed below.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.layout_virtual_root, R.id.layout_store_root, R.id.btn_operation})
        public void onClick(View v) {
            // One handler serves all bound views, so the clicked view's id picks the callback.
            // getAdapterPosition gives the row's current position, which the listener can pass to
            // getOrderDetails.
            switch (v.getId()) {
                case R.id.layout_virtual_root:
                    virtualListener.onItemClick(v, getAdapterPosition());
                    break;

                case R.id.layout_store_root:
                    storeListener.onItemClick(v, getAdapterPosition());
                    break;

                case R.id.btn_operation:
                    operationListener.onItemClick(v, getAdapterPosition());
                    break;

                default:
                    break;
            }
        }

        void bind(OrderDetails orderDetails) {
            // Only the first goods entry is shown. The order must have at least one entry, or
            // get(0) throws.
            OrderDetailsGoods orderGoods = orderDetails.getOrderGoodsList().get(0);

            /* 设置商品名称 */
            mTvName.setText(orderGoods.getGoodsName());

            /* 设置商品数量 */
            int goodsCount = orderGoods.getCount();
            mTvCount.setText(mTvCount.getResources().
                    getString(R.string.app_virtual_list_count, goodsCount));

            /* 设置商品价格 */
            double totalFee = orderDetails.getTotalFee() / 100.0;
            // The total fee is divided by 100.0 before formatting; for example, 1250 becomes 12.5
            // before FormatUtil formats it.
            mTvPrice.setText(mTvPrice.getResources().getString(
                    R.string.app_virtual_list_amount, FormatUtil.formatCurrency(totalFee)));

            // Start and end times are in seconds and are multiplied by 1000L to give the
            // milliseconds Date expects. The long literal keeps the product from overflowing int;
            // for example, 1500000000 seconds becomes 1500000000000 ms.
            String begin = DateUtil.formatDate(new Date(orderGoods.getStartTime() * 1000L), "yyyy-MM-dd");
            String end   = DateUtil.formatDate(new Date(orderGoods.getEndTime() * 1000L), "yyyy-MM-dd");
            String date = mTvDate.getResources().getString(R.string.app_virtual_list_date, begin, end);
            mTvDate.setText(date);

            mTvStoreName.setText(orderDetails.getStoreName());
        }
    }

    /**
     * Row for status 80. It shows name, coupon code, validity dates and store name, and forwards
     * taps on the row body and the store area.
     */
    static class UseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.tv_code)
        TextView mTvCode;

        @BindView(R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;

        private OnItemClickListener virtualListener;
        private OnItemClickListener storeListener;

        public UseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.layout_virtual_root, R.id.layout_store_root})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_virtual_root:
                    virtualListener.onItemClick(v, getAdapterPosition());
                    break;

                case R.id.layout_store_root:
                    storeListener.onItemClick(v, getAdapterPosition());
                    break;

                default:
                    break;
            }
        }

        void bind(OrderDetails orderDetails) {
            OrderDetailsGoods orderGoods = orderDetails.getOrderGoodsList().get(0);

            /* 设置商品名称 */
            mTvName.setText(orderGoods.getGoodsName());

            /* 设置卡券密码 */
            VirtualCoupon virtualCoupon = orderDetails.getVirtualCoupon();

            // 无卡券码时显示占位符
            String codeStr = virtualCoupon != null && !TextUtils.isEmpty(virtualCoupon.getVirtualCode())
                    ? virtualCoupon.getVirtualCode()
                    : "**** **** **";

            // The placeholder covers both a missing coupon and a null or empty code. The result is
            // shown bare here, whereas the fallback row wraps it in a format string.
            mTvCode.setText(codeStr);

            String begin = DateUtil.formatDate(new Date(orderGoods.getStartTime() * 1000L), "yyyy-MM-dd");
            String end   = DateUtil.formatDate(new Date(orderGoods.getEndTime() * 1000L), "yyyy-MM-dd");
            String date = mTvDate.getResources().getString(R.string.app_virtual_list_date, begin, end);
            mTvDate.setText(date);

            mTvStoreName.setText(orderDetails.getStoreName());
        }
    }

    /**
     * Row for every status other than 10 and 80. The status picks the icon and decides whether the
     * comment button shows and with which label.
     */
    static class ValidViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.tv_code)
        TextView mTvCode;

        @BindView(R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.iv_status)
        ImageView mIvStatus;

        @BindView(R.id.btn_comment)
        Button mBtnStatus;

        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;

        private OnItemClickListener virtualListener;
        private OnItemClickListener commentListener;
        private OnItemClickListener storeListener;

        public ValidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.layout_virtual_root, R.id.layout_store_root, R.id.btn_comment})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_virtual_root:
                    virtualListener.onItemClick(v, getAdapterPosition());
                    break;

                case R.id.layout_store_root:
                    storeListener.onItemClick(v, getAdapterPosition());
                    break;

                case R.id.btn_comment:
                    commentListener.onItemClick(v, getAdapterPosition());
                    break;

                default:
                    break;
            }
        }

        void bind(OrderDetails orderDetails) {
            OrderDetailsGoods orderGoods = orderDetails.getOrderGoodsList().get(0);

            /* 设置商品名称 */
            mTvName.setText(orderGoods.getGoodsName());

            /* 设置卡券密码 */
            VirtualCoupon virtualCoupon = orderDetails.getVirtualCoupon();

            // 无卡券码时显示占位符
            String codeStr = virtualCoupon != null && !TextUtils.isEmpty(virtualCoupon.getVirtualCode())
                    ? virtualCoupon.getVirtualCode()
                    : "**** **** **";

            // Unlike UseViewHolder, this row inserts the code or placeholder into a string
            // resource before display.
            mTvCode.setText(mTvCode.getResources().getString(R.string.app_virtual_list_code_format, codeStr));

            String begin = DateUtil.formatDate(new Date(orderGoods.getStartTime() * 1000L), "yyyy-MM-dd");
            String end   = DateUtil.formatDate(new Date(orderGoods.getEndTime() * 1000L), "yyyy-MM-dd");
            String date = mTvDate.getResources().getString(R.string.app_virtual_list_date, begin, end);
            mTvDate.setText(date);

            int orderStatus = orderDetails.getStatus();
            // Each branch sets both the icon and the button's visibility, since a recycled holder
            // keeps whatever the previous row set.
            switch (orderStatus) {
                case 100:
                    mIvStatus.setImageResource(R.drawable.app_virtual_item_valid);
                    mBtnStatus.setVisibility(View.GONE);
                    break;

                case 50:
                    mIvStatus.setImageResource(R.drawable.app_virtual_item_closed);
                    mBtnStatus.setVisibility(View.GONE);
                    break;

                case 110:
                    mIvStatus.setImageResource(R.drawable.app_virtual_item_used);

                    // A negative timeout handle time hides the button, while 0 or any positive
                    // value shows it with the comment label.
                    if (orderDetails.getTimeoutHandleTime() < 0) {
                        mBtnStatus.setVisibility(View.GONE);

                    } else {
                        // 去点评
                        mBtnStatus.setVisibility(View.VISIBLE);
                        mBtnStatus.setText(R.string.app_order_status_btn_comment);
                    }

                    break;

                // Statuses 120 and 130 share one branch. The button is the same btn_comment view,
                // so taps on it still go to commentListener.
                case 120:
                case 130:
                    // 查看点评
                    mIvStatus.setImageResource(R.drawable.app_virtual_item_used);
                    mBtnStatus.setVisibility(View.VISIBLE);

                    mBtnStatus.setText(R.string.app_order_status_btn_lookcomment);
                    break;

                default:
                    // Any other code still gets the used icon and no button, so no row is left
                    // with a stale icon or button.
                    mIvStatus.setImageResource(R.drawable.app_virtual_item_used);
                    mBtnStatus.setVisibility(View.GONE);
                    break;
            }

            mTvStoreName.setText(orderDetails.getStoreName());
        }
    }

}
