/*
 * Lists one row per store order on the confirm screen. Each row holder fills its own nested list
 * of goods lines, a coupon summary, an optional invoice switch, a message box and a per-store
 * total. The adapter reads the order list but does not copy it. The row holders write user input,
 * meaning the message text and the invoice switch, straight back into the bound order objects, so
 * the presenter sees those edits without further calls. A tap on a row's coupon area reports the
 * row's adapter position to the listener set by the activity.
 */
package com.teltefen.mama.order.virtual;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.order.entity.OrderSureGoods;
import com.teltefen.mama.order.entity.OrderSureOrder;
import com.teltefen.mama.order.entity.OrderSurePromotion;
import com.teltefen.mama.order.entity.OrderSurePromotionCoupon;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VirtualSureAdapter extends BaseRecyclerAdapter {

    /**
     * Null until setOrderList runs; getItemCount treats that as an empty list.
     */
    private List<OrderSureOrder> mOrderList;
    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public VirtualSureAdapter(Context context) {
        super(context);
    }

    public void setOrderList(List<OrderSureOrder> orderList) {
        mOrderList = orderList;
        super.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The click listener is copied here at creation time. Holders that already exist keep whatever
     * listener was set when they were made.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(getLayoutInflater()
                .inflate(R.layout.app_item_virtual_sure_store, parent, false));

        viewHolder.clickListener = itemClickListener;

        return viewHolder;
    }

    /**
     * The cast holds because createItemViewHolder is the only factory and always builds this
     * ViewHolder type.
     */
    public void bindItem(ViewHolder holder, int position) {
        OrderSureOrder order = mOrderList.get(position);

        holder.bindOrder(order);
    }

    @Override
    public int getItemCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    /**
     * Not a RecyclerView holder. bindOrder builds a new one for each goods line on every bind, and
     * nothing keeps it afterwards.
     */
    static class GoodsViewHolder {

        @BindView(R.id.iv_goods)
        ImageView ivGoodsLogo;

        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;

        @BindView(R.id.tv_goods_attribute)
        TextView tvAttribute;

        @BindView(R.id.tv_sale_price)
        TextView tvSalePrice;

        @BindView(R.id.tv_count)
        TextView tvCount;

        @BindView(R.id.tv_valid_date)
        TextView tvValidaDate;

        public GoodsViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bindGoods(OrderSureGoods orderSureGoods) {

            // 显示商品 logo
            Glide.with(ivGoodsLogo.getContext())
                    .load(orderSureGoods.getPicUrl())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate().into(ivGoodsLogo);

            // 商品名称
            tvGoodsName.setText(orderSureGoods.getName());
            tvAttribute.setText(orderSureGoods.getSkuPropsStr());

            // 显示金额
            tvSalePrice.setText(FormatUtil.formatCurrency(orderSureGoods.getPrice() / 100D));

            // 数量
            tvCount.setText(String.format(Locale.getDefault(), "X%1$d", orderSureGoods.getBuyCount()));

            // 有效期
            String startDate = DateUtil.formatDate(new Date(orderSureGoods.getUseStartTime() * 1000L), "yyyy.MM.dd");
            String endDate = DateUtil.formatDate(new Date(orderSureGoods.getUseEndTime() * 1000L), "yyyy.MM.dd");

            tvValidaDate.setText(startDate + "-" + endDate);

        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        @BindView(R.id.iv_store_logo)
        ImageView mIvStoreLogo;

        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;

        @BindView(R.id.layout_goods_root)
        ViewGroup mLayoutGoodsRoot;

        @BindView(R.id.tv_coupon)
        TextView mTvCoupon;

        // 发票
        @BindView(R.id.layout_invoice_root)
        View mLayoutInvoiceRoot;

        @BindView(R.id.switch_invoice)
        SwitchCompat mSwitchInvoice;

        // 给商家留言
        @BindView(R.id.edit_message)
        EditText mEdtMessage;

        // 总价
        @BindView(R.id.tv_all_price)
        TextView mTvAllPrice;

        /**
         * The order currently shown by this holder. The text watcher and the invoice switch write
         * into it.
         */
        private OrderSureOrder order;
        private OnItemClickListener clickListener;

        /**
         * Copies the whole message text into the bound order on every edit, which is how the
         * message reaches the order without a save step.
         */
        private SimpleTextWatcher messageWatcher = new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // 修改内容
                order.setUserMessage(mEdtMessage.getText().toString());
            }
        };

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // 设置交换的监听
            mSwitchInvoice.setOnCheckedChangeListener(this);

            // 添加互动文本监听
            mEdtMessage.addTextChangedListener(messageWatcher);

            ViewUtil.setScaledSize(mIvStoreLogo, 60, 60, 1080);

        }

        /**
         * Only the coupon area is handled. getAdapterPosition can be RecyclerView.NO_POSITION (-1)
         * while the row is being removed, and the listener receives that value as it is.
         */
        @OnClick
        public void onClick(View v){
            int clickId = v.getId();
            if(clickId == R.id.layout_coupon_root) {
                if(clickListener != null) {
                    clickListener.onItemClick(v, getAdapterPosition());
                }
            }

        }

        void bindOrder(OrderSureOrder order) {
            // Must be assigned before setText on the message box further down, since that setText
            // triggers the watcher, which writes into this.order. Assigned earlier, the text would
            // land in the previous order.
            this.order = order;

            // 商店名称
            mTvStoreName.setText(order.getStoreName());

            // 商品列表
            List<OrderSureGoods> goodsList = order.getSureGoodsList();

            // Holders are reused, so the goods lines of the previously shown store must be removed
            // first, or they would pile up.
            mLayoutGoodsRoot.removeAllViews();
            // The goods list must not be null. Each line is followed by a 1 dp divider, the last
            // one included.
            for(int i = 0; i < goodsList.size(); i ++) {

                OrderSureGoods goods = goodsList.get(i);

                View itemView = LayoutInflater.from(mLayoutGoodsRoot.getContext())
                        .inflate(R.layout.app_item_virtual_sure_goods, mLayoutGoodsRoot, false);

                mLayoutGoodsRoot.addView(itemView);

                GoodsViewHolder viewHolder = new GoodsViewHolder(itemView);
                viewHolder.bindGoods(goods);

                // spacing
                View dividerView = new View(mLayoutGoodsRoot.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dp2px(1));
                dividerView.setLayoutParams(params);
                dividerView.setBackgroundColor(ContextCompat.getColor(mLayoutGoodsRoot.getContext(), R.color.dividerLineColor));
                mLayoutGoodsRoot.addView(dividerView);
            }

            // 优惠券
            OrderSurePromotion promotion = order.getPromotion();
            if(promotion != null) {
                List<OrderSurePromotionCoupon> couponList = promotion.getCoupon();

                if(couponList != null && couponList.size() > 0) {
                    mTvCoupon.setText( mTvCoupon.getResources().getString(R.string.app_delivery_use_coupon_size, couponList.size() ));
                    // Reset before the loop because a reused holder may still be selected from an
                    // earlier store.
                    mTvCoupon.setSelected(false);

                    for(OrderSurePromotionCoupon coupon : couponList){
                        if(coupon.isCheck()) {
                            mTvCoupon.setSelected(true);

                            int allGoodsPrice = this.order.getCharge().getAllGoodsPrice();
                            int couponPrice = coupon.getDiscount();
                            // Only the displayed discount is capped at the goods price. A 5000
                            // discount on 3000 of goods shows -30 in formatted form.
                            if(couponPrice > allGoodsPrice) {
                                couponPrice = allGoodsPrice;
                            }

                            mTvCoupon.setText(String.format(Locale.getDefault(), "-%1$s", FormatUtil.formatCurrency(couponPrice / 100D)));
                        }
                    }
                } else {
                    mTvCoupon.setText( mTvCoupon.getResources().getString(R.string.app_delivery_use_coupon_size, 0) );
                    mTvCoupon.setSelected(false);
                }
            } else {
                mTvCoupon.setText( mTvCoupon.getResources().getString(R.string.app_delivery_use_coupon_size, 0) );
                mTvCoupon.setSelected(false);
            }

            // 有发票功能
            mLayoutInvoiceRoot.setVisibility(order.getHasInvoice() == 1 ? View.VISIBLE : View.GONE);
            mSwitchInvoice.setChecked(order.isInvoice());

            // 用户留言信息
            mEdtMessage.setText(this.order.getUserMessage());

            // 更新总价
            updateTotalPrice();
        }

        // 更新总价
        private void updateTotalPrice() {

            // 总件数
            int allCount = 0;

            // 商品列表
            List<OrderSureGoods> goodsList = this.order.getSureGoodsList();
            for(int i = 0; i < goodsList.size(); i++) {
                OrderSureGoods orderSureGoods = goodsList.get(i);

                allCount += orderSureGoods.getBuyCount();
            }

            // 优惠券金额
            int couponAllPrice = 0;

            // 优惠金额
            OrderSurePromotion promotion = this.order.getPromotion();
            if(promotion != null) {
                List<OrderSurePromotionCoupon> couponList = promotion.getCoupon();

                // 优惠券
                if(couponList != null && couponList.size() > 0) {

                    // 计算所有的优惠券
                    for(OrderSurePromotionCoupon coupon : couponList){
                        if(coupon.isCheck()) {
                            couponAllPrice += coupon.getDiscount();
                        }
                    }
                }
            }

            // 商品金额
            int goodsPrice = this.order.getCharge().getAllPrice() - couponAllPrice;
            if(goodsPrice < 0) {
                goodsPrice = 0;
            }

            String allPrice = FormatUtil.formatCurrency(goodsPrice / 100D);
            String priceDes = mTvAllPrice.getResources().getString(R.string.app_order_price_item_des, allCount, allPrice);

            // 高亮显示件数之后的文字
            SpannableString spannableString = j.b(priceDes, Integer.toString(allCount).length() + 8,
                    priceDes.length(), ContextCompat.getColor(mTvAllPrice.getContext(), R.color.fontColorMarked));

            mTvAllPrice.setText(spannableString);
        }

        // 是否需要发票
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int clickId = buttonView.getId();
            if(clickId == R.id.switch_invoice) {
                // The id check means only the invoice switch updates the order. bindOrder sets the
                // switch from the order, so a reused row shows its own order's choice.
                this.order.setInvoice(isChecked);
            }
        }
    }
}
