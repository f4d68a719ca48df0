/*
 * Shows a list of orders in a RecyclerView, one card per order with store name, status text, up to
 * two action buttons, a total-price line and one nested row per goods item. The adapter stores six
 * click listeners. onCreateViewHolder copies them into each ViewHolder, and bind copies the two
 * goods listeners into a GoodsViewHolder built for every goods row. Order-level clicks report the
 * card's adapter position, and goods clicks report that position plus the goods index. The list
 * stays empty, with a count of zero, until setOrderList gives it data.
 */
package com.teltefen.mama.order.real;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.order.entity.OrderDetails;
import com.teltefen.mama.order.entity.OrderDetailsGoods;

import java.util.List;
import java.util.Locale;

public class OrderListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Set only by setOrderList and kept as the caller's own list, not a copy, so later edits to it
     * show only after another notify call; null counts as an empty list.
     */
    private List<OrderDetails> mOrderList;

    //    订单根布局的单击事件
    private OnItemClickListener orderRootClickListener;

    //    店铺名称的单击事件
    private OnItemClickListener storeNameClickListener;

    //    订单商品的单击事件
    private OnChildClickListener goodsClickListener;

    //    订单商品的售后服务单击事件
    private OnChildClickListener goodsStatusClickListener;

    //    订单状态的单击事件
    private OnItemClickListener primaryClickListener;

    //    订单状态的次要单击事件
    private OnItemClickListener secondaryClickListener;

    public OrderListAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the whole list and redraws every row; passing null clears the screen, because
     * getItemCount treats null as zero.
     */
    public void setOrderList(List<OrderDetails> orderList) {
        mOrderList = orderList;
        notifyDataSetChanged();
    }

    /**
     * The listener setters only store the reference. Holders copy listeners when they are created,
     * so a setter called after rows exist does not reach those rows until new holders are made.
     */
    public void setOrderRootClickListener(OnItemClickListener orderRootClickListener) {
        this.orderRootClickListener = orderRootClickListener;
    }

    public void setStoreNameClickListener(OnItemClickListener storeNameClickListener) {
        this.storeNameClickListener = storeNameClickListener;
    }

    public void setGoodsClickListener(OnChildClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    public void setGoodsStatusClickListener(OnChildClickListener goodsStatusClickListener) {
        this.goodsStatusClickListener = goodsStatusClickListener;
    }

    public void setSecondaryClickListener(OnItemClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
    }

    public void setPrimaryClickListener(OnItemClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
    }

    @Override
    public int getItemCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        View view = getLayoutInflater().inflate(R.layout.app_item_order_store, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Listeners are handed over once per holder, not on each bind, so a recycled holder keeps
        // the listeners that were current when it was created.
        viewHolder.orderRootClickListener = orderRootClickListener;
        viewHolder.storeNameClickListener = storeNameClickListener;
        viewHolder.goodsClickListener = goodsClickListener;
        viewHolder.goodsStatusClickListener = goodsStatusClickListener;
        viewHolder.secondaryClickListener = secondaryClickListener;
        viewHolder.primaryClickListener = primaryClickListener;

        return viewHolder;
    }

    /**
     * The cast holds because onCreateViewHolder only returns this ViewHolder type; mOrderList is
     * non-null here, since getItemCount returns zero while it is null.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(mOrderList.get(position));
    }

    /**
     * Binds one order card and listens for clicks on the whole card, the store name and both
     * buttons, then reports the current adapter position to the matching listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.layout_btn_root)
        View mBtnRoot;

        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;

        @BindView(R.id.tv_order_status)
        TextView mTvOrderStatus;

        @BindView(R.id.layout_goods_root)
        LinearLayout mLayoutGoodsRoot;

        @BindView(R.id.tv_all_price)
        TextView mTvAllPrice;

        @BindView(R.id.btn_secondary)
        Button mBtnSecondary;

        @BindView(R.id.btn_primary)
        Button mBtnPrimary;

        //        订单根布局的单击事件
        OnItemClickListener orderRootClickListener;

        //        店铺名称的单击事件
        OnItemClickListener storeNameClickListener;

        //        订单商品的单击事件
        OnChildClickListener goodsClickListener;

        //        订单商品的售后服务单击事件
        OnChildClickListener goodsStatusClickListener;

        //    订单状态的单击事件
        OnItemClickListener primaryClickListener;

        //    订单状态的次要单击事件
        OnItemClickListener secondaryClickListener;

        ViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields from itemView; this must run before the listener calls
            // below, which use those fields.
            ButterKnife.bind(this, itemView);

            // One shared onClick serves all four views and picks the listener by view id.
            itemView.setOnClickListener(this);
            mTvStoreName.setOnClickListener(this);
            mBtnSecondary.setOnClickListener(this);
            mBtnPrimary.setOnClickListener(this);
        }

        /**
         * Rewrites the card for one order: store name, total line and status section, then
         * rebuilds the goods rows from scratch.
         */
        void bind(OrderDetails orderDetails) {
            mTvStoreName.setText(orderDetails.getStoreName());

            // The goods list feeds both the count in the total line and the rows below, so it must
            // be non-null.
            List<OrderDetailsGoods> goodsList = orderDetails.getOrderGoodsList();

            // The goods count as text, for example 3 goods give "3"; its length also shifts the
            // start of the range passed to j.b.
            String numberStr = String.valueOf(goodsList.size());
            // The total is total fee plus adjust fee divided by 100.0 in floating point, for
            // example 12000 and 500 give 125.0 before formatCurrency; the count and the formatted
            // price fill the app_order_price_des string.
            String contentStr = mTvAllPrice.getResources().getString(R.string.app_order_price_des, numberStr, FormatUtil.formatCurrency(
                    (orderDetails.getTotalFee() + orderDetails.getTotalAdjustFee()) / 100.0));
            // The range passed to j.b starts at 8 plus the digit count and runs to the end of the
            // text, so 3 goods start it at offset 9 and 12 goods at offset 10.
            SpannableString spannableString = j.b(contentStr, 8 + numberStr.length(), contentStr.length(), Color.BLACK);

            mTvAllPrice.setText(spannableString);

            // Order status picks the status text and which buttons show. Each handled case sets
            // visibility itself because holders are reused, and the default case hides the status
            // text and every button.
            switch (orderDetails.getStatus()) {
                // Codes 20 and 25 share the ship-wait text and hide the whole button row.
                case 20:
                case 25:
                    mTvOrderStatus.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setText(R.string.app_order_status_ship_wait);
                    mBtnRoot.setVisibility(View.GONE);
                    mBtnSecondary.setVisibility(View.GONE);
                    mBtnPrimary.setVisibility(View.GONE);
                    break;

                // Code 10 shows both buttons, with cancel as secondary and pay as primary.
                case 10:
                    mTvOrderStatus.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setText(R.string.app_order_status_pay_wait);
                    mBtnRoot.setVisibility(View.VISIBLE);
                    mBtnSecondary.setVisibility(View.VISIBLE);
                    mBtnPrimary.setVisibility(View.VISIBLE);
                    mBtnSecondary.setText(R.string.app_order_status_btn_cancel);
                    mBtnPrimary.setText(R.string.app_order_status_btn_pay);
                    break;

                // Code 30 shows the logistics and confirm buttons, but keeps the logistics one
                // only when the shipping type is 1.
                case 30:
                    mTvOrderStatus.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setText(R.string.app_order_status_ship_has);
                    mBtnRoot.setVisibility(View.VISIBLE);
                    mBtnSecondary.setVisibility(View.VISIBLE);
                    mBtnPrimary.setVisibility(View.VISIBLE);
                    mBtnSecondary.setText(R.string.app_order_status_btn_logistics);
                    mBtnPrimary.setText(R.string.app_order_status_btn_sure_succeed);
                    if (orderDetails.getShippingType() != 1) {
                        mBtnSecondary.setVisibility(View.GONE);
                    }
                    break;

                // Codes 40 and 110 show the finish text. A negative timeout handle time hides the
                // whole button row and leaves the two buttons' own visibility as it was. Otherwise
                // only the primary comment button shows.
                case 40:
                case 110:
                    mTvOrderStatus.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setText(R.string.app_order_status_finish);
                    if (orderDetails.getTimeoutHandleTime() < 0) {
                        mBtnRoot.setVisibility(View.GONE);
                    } else {
                        mBtnRoot.setVisibility(View.VISIBLE);
                        mBtnSecondary.setVisibility(View.GONE);
                        mBtnPrimary.setVisibility(View.VISIBLE);
                        mBtnPrimary.setText(R.string.app_order_status_btn_comment);
                    }
                    break;

                case 50:
                    mTvOrderStatus.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setText(R.string.app_order_status_close);
                    mBtnRoot.setVisibility(View.GONE);
                    mBtnSecondary.setVisibility(View.GONE);
                    mBtnPrimary.setVisibility(View.GONE);
                    break;

                // Code 70 hides the status text as well as every button.
                case 70:
                    mTvOrderStatus.setVisibility(View.GONE);
                    mBtnRoot.setVisibility(View.GONE);
                    mBtnSecondary.setVisibility(View.GONE);
                    mBtnPrimary.setVisibility(View.GONE);
                    break;

                // Codes 120 and 130 show the finish text with only the primary look-comment
                // button.
                case 120:
                case 130:
                    mTvOrderStatus.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setText(R.string.app_order_status_finish);
                    mBtnRoot.setVisibility(View.VISIBLE);
                    mBtnSecondary.setVisibility(View.GONE);
                    mBtnPrimary.setVisibility(View.VISIBLE);
                    mBtnPrimary.setText(R.string.app_order_status_btn_lookcomment);
                    break;

                default:
                    mTvOrderStatus.setVisibility(View.GONE);
                    mBtnRoot.setVisibility(View.GONE);
                    mBtnSecondary.setVisibility(View.GONE);
                    mBtnPrimary.setVisibility(View.GONE);
                    break;
            }

            // Clears rows left by an earlier order; without this a recycled card would keep the
            // old goods and add the new ones after them.
            mLayoutGoodsRoot.removeAllViews();

            // 添加商品项
            for (int i = 0, size = goodsList.size(); i < size; i++) {

                // Every goods item gets a freshly inflated row and a divider, and nothing is
                // reused between binds.
                OrderDetailsGoods orderDetailsGoods = goodsList.get(i);

                Context context = mLayoutGoodsRoot.getContext();
                // Inflated with attachToRoot false so the parent's layout params are applied, then
                // added by hand on the next line.
                View goodsView = LayoutInflater.from(context).inflate(R.layout.app_item_order_goods, mLayoutGoodsRoot, false);
                mLayoutGoodsRoot.addView(goodsView);

                // The GoodsViewHolder is not stored and lives on only as the click listener of its
                // row. It keeps this card holder so it can read the adapter position at click
                // time, and it keeps i as the fixed goods index.
                GoodsViewHolder holder = new GoodsViewHolder(this, goodsView, i);
                holder.goodsClickListener = goodsClickListener;
                holder.goodsStatusClickListener = goodsStatusClickListener;

                holder.bindGoods(orderDetailsGoods);

                // A 1dp full-width divider follows every row, the last one included; dp2px turns
                // 1.0 into pixels for the screen.
                View lineView = new View(context);
                lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(1.0F)));
                lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.dividerLineColor));
                mLayoutGoodsRoot.addView(lineView);
            }
        }

        /**
         * Dispatches by view id and reads the position with getAdapterPosition at click time, so
         * the reported position follows later moves in the list rather than the position at bind
         * time.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The card root is matched by the layout_order_root id, and each listener is
                // called directly, so every listener that can fire must be set before the adapter
                // creates holders.
                case R.id.layout_order_root:
                    orderRootClickListener.onItemClick(v, getAdapterPosition());
                    break;

                case R.id.tv_store_name:
                    storeNameClickListener.onItemClick(v, getAdapterPosition());
                    break;

                case R.id.btn_primary:
                    primaryClickListener.onItemClick(v, getAdapterPosition());
                    break;

                case R.id.btn_secondary:
                    secondaryClickListener.onItemClick(v, getAdapterPosition());
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * A plain helper, not a RecyclerView holder, for one goods row inside an order card; it
     * handles clicks on the row and on its status button.
     */
    static class GoodsViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_goods)
        ImageView ivGoodsLogo;

        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;

        @BindView(R.id.tv_goods_attribute)
        TextView tvAttribute;

        @BindView(R.id.tv_sale_price)
        TextView tvSalePrice;

        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;

        @BindView(R.id.tv_goods_count)
        TextView tvCount;

        @BindView(R.id.btn_goods_status)
        Button btnStatus;

        /**
         * The enclosing order card's holder, read only for its adapter position at click time.
         */
        RecyclerView.ViewHolder mViewHolder;

        View itemView;

        /**
         * Index of this goods item within its order, fixed when the row is built; rows are rebuilt
         * on every bind, so the index stays in step with the list.
         */
        int mPosition;

        //        订单商品的单击事件
        OnChildClickListener goodsClickListener;

        //        订单商品的售后服务单击事件
        OnChildClickListener goodsStatusClickListener;

        public GoodsViewHolder(RecyclerView.ViewHolder viewHolder, View itemView, int position) {
            mViewHolder = viewHolder;
            this.itemView = itemView;
            mPosition = position;

            // Fields must be bound before btnStatus gets its listener just below.
            ButterKnife.bind(this, this.itemView);

            this.itemView.setOnClickListener(this);
            btnStatus.setOnClickListener(this);
        }

        /**
         * Fills one goods row. Prices are divided by 100.0 like the order total, so a price of
         * 1999 becomes 19.99 before formatting.
         */
        void bindGoods(OrderDetailsGoods orderDetailsGoods) {
            // The picture URL and the default_failed_goods drawable, passed twice, go through the
            // Glide call chain, with ivGoodsLogo as its last argument.
            Glide.with(ivGoodsLogo.getContext())
                    .load(orderDetailsGoods.getPicUrl())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate()
                    .into(ivGoodsLogo);

            tvGoodsName.setText(orderDetailsGoods.getGoodsName());
            tvAttribute.setText(orderDetailsGoods.getSkuPropsName());
            tvSalePrice.setText(FormatUtil.formatCurrency(orderDetailsGoods.getPrice() / 100.0));
            tvMarketPrice.setText(FormatUtil.formatCurrency(orderDetailsGoods.getMarketPrice() / 100.0));
            tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The count is shown with a leading x, so a count of 3 gives "x3".
            tvCount.setText(String.format(Locale.getDefault(), "x%1$d", orderDetailsGoods.getCount()));

            int status = orderDetailsGoods.getStatus();
            int refundStatus = orderDetailsGoods.getRefundStatus();
            // Refund status decides the status button, and the goods status is checked only for
            // refund codes 10 to 40.
            switch (refundStatus) {
                case 10:
                case 20:
                case 30:
                case 40:
                    // Under refund codes 10 to 40, goods status 40, 110, 120 or 130 hides the
                    // button; any other goods status shows the apply text on a disabled button.
                    if (status == 40
                            || status == 110
                            || status == 120
                            || status == 130) {
                        btnStatus.setVisibility(View.GONE);
                    } else {
                        btnStatus.setVisibility(View.VISIBLE);
                        btnStatus.setText(R.string.app_order_goods_status_apply);
                        btnStatus.setClickable(false);
                        btnStatus.setEnabled(false);
                    }
                    break;

                // Refund code 50 hides the button.
                case 50:
                    btnStatus.setVisibility(View.GONE);
                    break;

                // Refund code 60 shows the succeed text on a disabled button, and any code not
                // listed hides the button.
                case 60:
                    btnStatus.setVisibility(View.VISIBLE);
                    btnStatus.setText(R.string.app_order_goods_status_succeed);
                    btnStatus.setClickable(false);
                    btnStatus.setEnabled(false);
                    break;

                default:
                    btnStatus.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * The row root is matched by layout_order_goods. The card position is read now and the
         * goods index was fixed at construction, so the third goods row of the fifth card reports
         * 4 and 2.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_order_goods:
                    goodsClickListener.onChildClick(v, mViewHolder.getAdapterPosition(), mPosition);
                    break;

                case R.id.btn_goods_status:
                    goodsStatusClickListener.onChildClick(v, mViewHolder.getAdapterPosition(), mPosition);
                    break;

                default:
                    break;
            }
        }

    }

}
