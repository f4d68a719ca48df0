/*
 * Lists the stores of a card order confirmation. Each store row shows its name, one inflated row
 * per goods item followed by a divider, an editable buyer message and a total price line. The
 * single CardInfo passed to the constructor goes to every store holder and from there to every
 * goods row, so all rows show the same use count and validity. Typing in a message field writes
 * straight into the bound OrderSureOrder, so the list given to setOrderList collects the user's
 * input.
 */
package com.teltefen.mama.order.card;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.goods.entity.CardInfo;
import com.teltefen.mama.order.entity.OrderSureGoods;
import com.teltefen.mama.order.entity.OrderSureOrder;
import com.teltefen.mama.order.entity.OrderSurePromotion;
import com.teltefen.mama.order.entity.OrderSurePromotionCoupon;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SureAdapter extends BaseRecyclerAdapter<SureAdapter.ViewHolder> {

    /**
     * Null until setOrderList is called; getItemCount treats null as an empty list.
     */
    private List<OrderSureOrder> mOrderList;
    private CardInfo cardInfo;

    public SureAdapter(Context context, CardInfo cardInfo) {
        super(context);
        this.cardInfo = cardInfo;
    }

    public void setOrderList(List<OrderSureOrder> orderList){
        mOrderList = orderList;
        // Rebinding every row also resets each message field from its order's stored message.
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.app_item_card_sure_store, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Every store holder shares this one CardInfo instance.
        holder.cardInfo = cardInfo;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderSureOrder order = mOrderList.get(position);
        holder.bind(order);
    }

    @Override
    public int getItemCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_store_logo)
        ImageView mIvStoreLogo;

        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;

        @BindView(R.id.layout_goods_root)
        ViewGroup mLayoutGoodsRoot;

        @BindView(R.id.edit_message)
        EditText mEdtMessage;
        @BindView(R.id.tv_all_price)
        TextView mTvAllPrice;

        private OrderSureOrder sureOrder;
        private CardInfo cardInfo;

        /**
         * There is one watcher per holder, attached once in the constructor. It writes to
         * whichever order the holder was last bound to, so a recycled row writes to its new order.
         */
        private SimpleTextWatcher textWatcher = new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                sureOrder.setUserMessage(mEdtMessage.getText().toString());
            }
        };

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mEdtMessage.addTextChangedListener(textWatcher);
            ViewUtil.setScaledSize(mIvStoreLogo,60,60,1080);
        }

        void bind(final OrderSureOrder sureOrder){
            this.sureOrder = sureOrder;
            mTvStoreName.setText(sureOrder.getStoreName());
            List<OrderSureGoods> goodsList = sureOrder.getSureGoodsList();

            // Clearing is needed because holders are recycled; without it, a rebound row would
            // keep the earlier order's goods. Each goods item adds two children, its row and a 1dp
            // divider, so three goods give six children, the last divider included.
            mLayoutGoodsRoot.removeAllViews();
            for (int i = 0; i < goodsList.size(); i++) {
                OrderSureGoods goods = goodsList.get(i);

                LayoutInflater inflater = LayoutInflater.from(mLayoutGoodsRoot.getContext());
                View itemView = inflater.inflate(R.layout.app_item_card_sure_goods, mLayoutGoodsRoot, false);
                mLayoutGoodsRoot.addView(itemView);

                // The GoodsViewHolder is not kept. It fills its views once, and those views stay
                // in the layout.
                GoodsViewHolder holder = new GoodsViewHolder(itemView, cardInfo);
                holder.bind(goods);

                View view = new View(mLayoutGoodsRoot.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(1f)));
                view.setBackgroundColor(ContextCompat.getColor(mLayoutGoodsRoot.getContext(), R.color.dividerLineColor));

                mLayoutGoodsRoot.addView(view);
            }

            // setText fires the watcher, which writes the same text back into this order. That
            // write is correct only because sureOrder was reassigned at the top of bind.
            mEdtMessage.setText(sureOrder.getUserMessage());
            updateAllPrice();
        }

        private void updateAllPrice(){
            List<OrderSureGoods> goodsList = sureOrder.getSureGoodsList();
            // count is the total units, not the number of goods rows: buy counts 2 and 3 give 5.
            int count = 0;

            for (int i = 0; i < goodsList.size(); i++) {
                OrderSureGoods goods = goodsList.get(i);
                count += goods.getBuyCount();
            }

            int discount = 0;

            OrderSurePromotion promotion = sureOrder.getPromotion();
            if(promotion!=null){
                List<OrderSurePromotionCoupon> couponList = promotion.getCoupon();
                if(couponList!=null&&couponList.size()>0){
                    for (OrderSurePromotionCoupon coupon:couponList){
                        // Only checked coupons count. Their discounts are summed in the same
                        // integer hundredths as the order total.
                        if(coupon.isCheck()){
                            discount += coupon.getDiscount();
                        }
                    }
                }
            }

            // Prices are integer hundredths. A total of 5000 with checked coupons worth 800 gives
            // 4200, which is formatted from 42.0. A negative result is shown as 0.
            int allPrice = sureOrder.getCharge().getAllPrice()-discount;
            String price = FormatUtil.formatCurrency((allPrice<0?0:allPrice)/100d);
            String des  = mTvAllPrice.getResources().getString(
                    R.string.app_order_price_item_des,count,price);

            // Colour the tail of the description that follows the item count
            SpannableString spannableString = com.yanzhenjie.nohttp.h.j.b(des,8+Integer.toString(count).length(),
                    des.length(), ContextCompat.getColor(mTvAllPrice.getContext(),R.color.fontColorMarked));

            mTvAllPrice.setText(spannableString);
        }
    }

    static class GoodsViewHolder{
        @BindView(R.id.iv_goods)
        ImageView ivGoodsLogo;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_sale_price)
        TextView tvSalePrice;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_coupon)
        TextView mTvUseCount;
        @BindView(R.id.tv_validity)
        TextView tvValidaDate;

        private CardInfo cardInfo;

        public GoodsViewHolder(View view, CardInfo info) {
            ButterKnife.bind(this, view);
            cardInfo = info;
        }


        public void bind(OrderSureGoods goods) {
            Glide.with(ivGoodsLogo.getContext())
                    .load(goods.getPicUrl())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .into(ivGoodsLogo);



            tvGoodsName.setText(goods.getName());
            // The price is in hundredths, so 1999 is formatted from 19.99.
            tvSalePrice.setText(FormatUtil.formatCurrency(goods.getPrice() / 100d));
            // Shows the buy count after an X, so a count of 3 reads X3.
            tvCount.setText(String.format(Locale.getDefault(), "X%1$d", goods.getBuyCount()));

            mTvUseCount.setText(mTvUseCount.getResources().getString(R.string.app_card_sure_use_count_unit,cardInfo.getConsumeTimes()));
            // Expired type 1 passes the raw expired value into the first validity string. Any
            // other type treats the value as seconds since the epoch, multiplies it by 1000 for
            // Date and formats it as yyyy-MM-dd.
            if(cardInfo.getExpiredType() == 1){
                tvValidaDate.setText(tvValidaDate.getResources().getString(R.string.app_card_invalidity_one, cardInfo.getExpiredValue()));
            }else {
                String fadate = DateUtil.formatDate(new Date(1000L * cardInfo.getExpiredValue()), "yyyy-MM-dd");
                String des = tvValidaDate.getResources().getString(R.string.app_card_invalidity_two,fadate);
                tvValidaDate.setText(des);
            }

        }
    }
}
