/*
 * Shows an order-confirmation list with one card per store order. Each card lists its goods, lets
 * the user pick a shipping method, and shows postage, coupon state, an invoice switch, a buyer
 * message and a computed total. setOrderList supplies the orders and refreshes the list. The
 * coupon and shipping listeners must be set before holders are created, because newViewHolder
 * copies them into each holder at creation. Holder widgets write the user's choices (shipping
 * type, invoice flag, message) straight back into the bound OrderSureOrder, and each shipping
 * change recomputes the displayed total. Amounts are whole hundredths, divided by 100 only for
 * display.
 */
package com.teltefen.mama.order.real;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.order.entity.OrderSureCharge;
import com.teltefen.mama.order.entity.OrderSureGoods;
import com.teltefen.mama.order.entity.OrderSureOrder;
import com.teltefen.mama.order.entity.OrderSurePromotion;
import com.teltefen.mama.order.entity.OrderSurePromotionCoupon;
import com.teltefen.mama.order.entity.OrderSureShippingType;

import java.util.List;
import java.util.Locale;

/**
 * 订单确认
 */

public class OrderSureAdapter extends BaseRecyclerAdapter {

    /**
     * Copied into each holder by newViewHolder; setting a new listener later does not reach
     * holders that already exist.
     */
    private OnItemClickListener couponListener;
    private OnChildClickListener shippingListener;

    /**
     * Stored as the caller's own list. Holders write user choices into these same order objects,
     * so the caller sees them there.
     */
    private List<OrderSureOrder> mOrderList;

    public OrderSureAdapter(Context context) {
        super(context);
    }

    public void setOrderList(List<OrderSureOrder> list) {
        mOrderList = list;

        // Rebinds every card, so all per-card state has to live in the orders rather than in the
        // views.
        super.notifyDataSetChanged();
    }

    public void setCouponListener(OnItemClickListener onItemClickListener) {
        couponListener = onItemClickListener;
    }

    public void setShippingListener(OnChildClickListener onChildClickListener) {
        shippingListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ViewHolder instances.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored: every item inflates the same store-card layout.
     */
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_order_sure_store, parent, false));

        viewHolder.couponListener = couponListener;
        viewHolder.shippingListener = shippingListener;

        return viewHolder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bindOrder(mOrderList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setOrderList, counts as zero items.
        return mOrderList == null ? 0 : mOrderList.size();
    }

    /**
     * Registered both on the shipping radio group and on the invoice switch; the two
     * onCheckedChanged overloads tell them apart by parameter type.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
        private OnItemClickListener couponListener;
        private OnChildClickListener shippingListener;

        /**
         * The order currently shown. The listeners and the message watcher write into it, so
         * bindOrder assigns it before touching any widget.
         */
        private OrderSureOrder order;

        @BindView(R.id.iv_store_logo)
        ImageView mIvStoreLogo;

        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;

        @BindView(R.id.layout_goods_root)
        ViewGroup mLayoutGoodsRoot;

        @BindView(R.id.rb_group)
        RadioGroup mRadioGroup;

        @BindView(R.id.tv_delivery_hint)
        TextView mTvNotice;

        @BindView(R.id.tv_delivery_price)
        TextView mTvDeliveryPrice;

        @BindView(R.id.tv_coupon)
        TextView mTvCoupon;

        @BindView(R.id.layout_invoice_root)
        View mLayoutInvoiceRoot;

        @BindView(R.id.switch_invoice)
        SwitchCompat mSwitchInvoice;

        @BindView(R.id.edit_message)
        EditText mEdtMessage;

        @BindView(R.id.tv_all_price)
        TextView mTvAllPrice;

        @BindView(R.id.rb_city)
        RadioButton mRbCity;

        @BindView(R.id.rb_send)
        RadioButton mRbSend;

        @BindView(R.id.rb_get)
        RadioButton mRbGet;

        /**
         * Copies every edit of the message box into the order. bindOrder's own setText also fires
         * this watcher, which is why order must already be assigned at that point.
         */
        private SimpleTextWatcher messageWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                order.setUserMessage(mEdtMessage.getText().toString());
            }
        };

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener calls below, since those calls use the bound
            // fields.
            ButterKnife.bind(this, itemView);

            mRadioGroup.setOnCheckedChangeListener(this);

            mSwitchInvoice.setOnCheckedChangeListener(this);

            mEdtMessage.addTextChangedListener(messageWatcher);

            ViewUtil.setScaledSize(mIvStoreLogo, 60, 60, 1080);
        }

        /**
         * Only the coupon row's clicks are routed here by the binding class; any other id falls
         * through unhandled. The listener receives the adapter position at click time, which can
         * be RecyclerView.NO_POSITION during layout changes.
         */
        @OnClick
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_coupon_root:
                    if (couponListener != null) {
                        couponListener.onItemClick(view, getAdapterPosition());
                    }
                    break;
            }
        }

        /**
         * Fills the whole card from one order and settles its shipping type. It runs on every
         * bind, including for recycled holders, so it rebuilds each part rather than updating it.
         */
        void bindOrder(OrderSureOrder order) {
            this.order = order;

            mTvStoreName.setText(order.getStoreName());

            List<OrderSureGoods> goodsList = order.getSureGoodsList();

            // A recycled holder still contains the previous order's goods rows, so they are
            // removed before rebuilding.
            mLayoutGoodsRoot.removeAllViews();

            // Each goods row is followed by a divider, the last one included; an empty goods list
            // leaves the area empty. getSureGoodsList must return a list, since size() is called
            // on it.
            for (int i = 0; i < goodsList.size(); i++) {
                OrderSureGoods goods = goodsList.get(i);

                View view = LayoutInflater.from(mLayoutGoodsRoot.getContext()).inflate(R.layout.app_item_order_sure_goods, mLayoutGoodsRoot, false);

                mLayoutGoodsRoot.addView(view);

                // The GoodsViewHolder is not kept anywhere; it only fills its row once.
                GoodsViewHolder holder = new GoodsViewHolder(view);
                holder.bindGoods(goods);
                View line = new View(mLayoutGoodsRoot.getContext());

                // A width of -1 is MATCH_PARENT, so the divider spans the card and is 1dp tall.
                ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(-1, ScreenUtil.dp2px(1.0F));
                line.setLayoutParams(lp);
                line.setBackgroundColor(ContextCompat.getColor(mLayoutGoodsRoot.getContext(),R.color.dividerLineColor));
                mLayoutGoodsRoot.addView(line);
            }
            OrderSureShippingType shippingType = order.getShippingType();
                // When express is offered and the user has not chosen send or pickup, the
                // shipping type defaults to 1. The checked button is then restored from the
                // order's shipping type; checking a button also triggers the radio-group listener.
                if (shippingType.getExpress() == 0) {//到城市
                    mRbCity.setVisibility(View.GONE);
                } else {
                    mRbCity.setVisibility(View.VISIBLE);
                    // For example, a fresh order with type 0 becomes 1 here, while a stored 2
                    // (rb_get) or 3 (rb_send) is kept.
                    if (order.getUserShippingType() != 2 && order.getUserShippingType() != 3) {
                        order.setUserShippingType(1);
                    }
                }
                // The send and pickup buttons are shown only when the order offers them.
                if (shippingType.getDeliverHome() == 0) {//送货上门
                    mRbSend.setVisibility(View.GONE);
                } else {
                    mRbSend.setVisibility(View.VISIBLE);
                }
                if (shippingType.getOneSelf() == 0) {
                    mRbGet.setVisibility(View.GONE);//自提
                } else {
                    mRbGet.setVisibility(View.VISIBLE);
                }
                // Type 1 is honoured only when express is offered. Otherwise, or for any value
                // other than 1, 2 or 3, the group is cleared and no button stays checked.
                if (order.getUserShippingType() == 1 && shippingType.getExpress() != 0) {
                    mRbCity.setChecked(true);
                } else if (order.getUserShippingType() == 3) {
                    mRbSend.setChecked(true);
                } else if (order.getUserShippingType() == 2) {
                    mRbGet.setChecked(true);
                } else {
                    mRadioGroup.clearCheck();
                }

                // The notice shows the post message for the city option, a fixed hint for home
                // delivery, and is hidden otherwise.
                if (mRbCity.isChecked()){
                    String noticeContent =order.getPostMessage();
                    mTvNotice.setVisibility(TextUtils.isEmpty(noticeContent) ? View.GONE : View.VISIBLE);
                    mTvNotice.setText(noticeContent);

                }else {
                    if (mRbSend.isChecked()) {
                        mTvNotice.setVisibility(View.VISIBLE);
                        mTvNotice.setText(R.string.app_delivery_send_hint);
                        } else {
                        mTvNotice.setVisibility(View.GONE);
                        }
                    }
            //配送费

            OrderSureCharge charge = order.getCharge();
            // Postage is shown only for type 1, and the new postage is preferred when the charge
            // flags one. Example: a new postage of 850 becomes 8.5 before formatting. Every other
            // type shows zero.
            if (order.getUserShippingType()==1){
                if (charge.isHasNewPostage()) {
                    mTvDeliveryPrice.setText(FormatUtil.formatCurrency(charge.getNewPostage() / 100.0));
                }else {
                    mTvDeliveryPrice.setText(FormatUtil.formatCurrency(charge.getPostage() / 100.0));
                }
            }else {
                mTvDeliveryPrice.setText(FormatUtil.formatCurrency(0.0));
            }

            //优惠券
            OrderSurePromotion promotion = order.getPromotion();
            // A null promotion and an empty or null coupon list both show the available-count text
            // with 0 and leave the row unselected.
            if (promotion != null) {
                List<OrderSurePromotionCoupon> couponList = promotion.getCoupon();
                if (couponList != null && couponList.size() > 0) {
                    String tipValue = mTvCoupon.getResources().getString(R.string.app_delivery_use_coupon_size, couponList.size());

                    mTvCoupon.setText(tipValue);
                    mTvCoupon.setSelected(false);

                    // A checked coupon replaces the count text with its discount, capped at the
                    // goods total. Example: a discount of 3000 on goods worth 2000 shows minus
                    // 2000 / 100 = 20. If several coupons are checked, the last one's text is what
                    // remains.
                    for (OrderSurePromotionCoupon item : couponList) {
                        if (item.isCheck()) {
                            mTvCoupon.setSelected(true);
                            int useDiscount;
                            int price = order.getCharge().getAllGoodsPrice();
                            int discountPrice = item.getDiscount();
                            if (discountPrice>price){
                                useDiscount=price;
                            }else {
                                useDiscount=discountPrice;
                            }
                            mTvCoupon.setText(String.format(Locale.getDefault(), "-%1$s", FormatUtil.formatCurrency(useDiscount / 100.0)));
                        }
                    }
                } else {
                    String tipValue = mTvCoupon.getResources().getString(R.string.app_delivery_use_coupon_size, 0);

                    mTvCoupon.setText(tipValue);
                    mTvCoupon.setSelected(false);
                }
            } else {
                String tipValue = mTvCoupon.getResources().getString(R.string.app_delivery_use_coupon_size, 0);

                mTvCoupon.setText(tipValue);
                mTvCoupon.setSelected(false);

            }

            // The invoice row appears only when getHasInvoice is 1. setChecked fires the switch
            // listener, which simply writes the same value back into the order.
            mLayoutInvoiceRoot.setVisibility(order.getHasInvoice() == 1 ? View.VISIBLE : View.GONE);
            mSwitchInvoice.setChecked(order.isInvoice());

            mEdtMessage.setText(order.getUserMessage());

            // Runs last, after the shipping type above has been settled.
            updateTotalPrice();
        }

        /**
         * Recomputes the goods count and the payable total from the order's charge, its checked
         * coupons and the chosen shipping type, then shows both in one line.
         */
        private void updateTotalPrice() {
            List<OrderSureGoods> goodsList = order.getSureGoodsList();
            int goodsCount = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                OrderSureGoods goods = goodsList.get(i);
                goodsCount += goods.getBuyCount();
            }
            // The discounts of all checked coupons are summed here, with no cap at this step.
            int discount = 0;
            OrderSurePromotion promotion = order.getPromotion();
            if (promotion != null) {
                List<OrderSurePromotionCoupon> couponList = promotion.getCoupon();
                if (couponList != null && couponList.size() > 0) {
                    for (OrderSurePromotionCoupon item : couponList) {
                        if (item.isCheck()) {
                            discount += item.getDiscount();
                        }
                    }
                } else {
                    discount = 0;
                }
            }
            OrderSureCharge charge = order.getCharge();

            int allPrice;

            // For type 1, the discount comes off the price without postage and is floored at zero
            // before postage is added. Example: all price 5000, postage 800 and discount 1000 give
            // 3200 + 800 = 4000. With a new postage of 500, the result is 3200 + 500 = 3700.
            if (order.getUserShippingType()==1){
                if (charge.isHasNewPostage()){
                    int discountPrice = charge.getAllPrice() - charge.getPostage() - discount;
                    if (discountPrice < 0) {
                        discountPrice = 0;
                    }
                    allPrice = discountPrice + charge.getPostage() - charge.getPostage() + charge.getNewPostage();
                }else {
                    int discountPrice = charge.getAllPrice() - charge.getPostage() - discount;
                    if (discountPrice < 0) {
                        discountPrice = 0;
                    }
                    allPrice = discountPrice + charge.getPostage();
                }

            }else {
                // For other types, postage is removed and the result is floored at zero. Example:
                // all price 5000, discount 1000 and postage 800 give 4000 - 800 = 3200.
                int discountPrice = charge.getAllPrice() - discount ;
                if (discountPrice < 0) {
                    discountPrice = 0;
                }
                allPrice = discountPrice - charge.getPostage();
                if (allPrice < 0) {
                    allPrice = 0;
                }

            }

            String content = FormatUtil.formatCurrency(allPrice / 100.0);

            // The format string receives the goods count and the formatted total, in that order.
            String value = mTvAllPrice.getResources().getString(R.string.app_order_price_item_des, goodsCount, content);

            // The start offset is 8 plus the number of digits in goodsCount, and the end is the
            // whole text. With goodsCount 12 the start is 10.
            SpannableString sp = j.b(value, 8 + String.valueOf(goodsCount).length(), value.length(), ContextCompat.getColor(mTvAllPrice.getContext(), R.color.fontColorMarked));

            mTvAllPrice.setText(sp);
        }


        /**
         * Fires on user taps, and also on setChecked or clearCheck during bindOrder. Each case
         * writes its type back into the order and passes child index 0, 1 or 2 with the adapter
         * position to shippingListener.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (checkedId) {
                case R.id.rb_city:
                    String noticeContent =order.getPostMessage();
                    mTvNotice.setVisibility(com.alibaba.android.arouter.utils.TextUtils.isEmpty(noticeContent) ? View.GONE : View.VISIBLE);
                    mTvNotice.setText(noticeContent);
                    order.setUserShippingType(1);
                    OrderSureCharge charge = order.getCharge();
                    int user_post;
                    if (charge.isHasNewPostage()){
                        user_post=charge.getNewPostage();
                    }else {
                        user_post=charge.getPostage();
                    }
                    mTvDeliveryPrice.setText(FormatUtil.formatCurrency(user_post / 100.0));
                    updateTotalPrice();
                    shippingListener.onChildClick(group, getAdapterPosition(),0);
                    break;
                case R.id.rb_send:
                    mTvNotice.setVisibility(View.VISIBLE);
                    mTvNotice.setText(R.string.app_delivery_send_hint);
                    order.setUserShippingType(3);
                    mTvDeliveryPrice.setText(FormatUtil.formatCurrency(0.0));
                    updateTotalPrice();
                    shippingListener.onChildClick(group, getAdapterPosition(),1);
                    break;
                case R.id.rb_get:
                    mTvNotice.setVisibility(View.GONE);
                    order.setUserShippingType(2);
                    mTvDeliveryPrice.setText(FormatUtil.formatCurrency(0.0));
                    updateTotalPrice();
                    shippingListener.onChildClick(group, getAdapterPosition(),2);
                    break;
            }
            // Also runs for clearCheck's id of -1, which matches no case above.
            updateTotalPrice();
        }

        /**
         * Only the invoice switch is registered with this overload, so only its id is handled.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.switch_invoice:
                    order.setInvoice(isChecked);
                    break;
            }
        }
    }


    /**
     * A plain holder for one goods row inside a store card. bindOrder creates one for each row it
     * inflates, and it is not recycled.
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

        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;

        @BindView(R.id.tv_goods_count)
        TextView tvCount;

        public GoodsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindGoods(OrderSureGoods goods) {
            Glide.with(ivGoodsLogo.getContext())
                    .load(goods.getPicUrl())
                    .placeholder(R.drawable.default_failed_image)
                    .dontAnimate().into(ivGoodsLogo);
            tvGoodsName.setText(goods.getName());

            tvAttribute.setText(goods.getSkuPropsStr());

            // Prices are hundredths: 1999 becomes 19.99 before formatting.
            tvSalePrice.setText(FormatUtil.formatCurrency(goods.getPrice() / 100.0));

            // The strike-through flag is ORed in, keeping the paint's other flags, so setting it
            // again on a reused view changes nothing.
            tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            tvMarketPrice.setText(FormatUtil.formatCurrency(goods.getMarketPrice() / 100.0));

            // The count shows as x followed by the number, for example x3.
            tvCount.setText(String.format(Locale.getDefault(), "x%1$d", goods.getBuyCount()));
        }
    }
}
