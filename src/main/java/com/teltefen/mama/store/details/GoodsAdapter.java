/*
 * Lists a store's goods in a RecyclerView as cards with picture, name, sale price, struck-through
 * market price and sold count. setGoodsList supplies the items and redraws. setClickListener
 * supplies the tap handler, which onCreateViewHolder copies into each new holder, so it has to be
 * set before rows are created. A tap anywhere on a card reports its adapter position, and
 * getGoodsAt turns that back into the item.
 */
package com.teltefen.mama.store.details;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.StartImageTextView;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.util.ShopUtils;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {

    static class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mIvGoodsImage;

        private StartImageTextView goodsName;

        private TextView goodsPrice;

        private TextView marketPrice;

        private TextView saleCount;

        private OnItemClickListener clickListener;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            // Only the picture's height is set below. With a 1080px screen and dp2px(10) giving
            // 30px, it is (1080 - 90) / 2 = 495px, fitting two columns with three gaps.
            mIvGoodsImage = itemView.findViewById(R.id.iv_goods);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            goodsPrice = itemView.findViewById(R.id.tv_goods_price);
            marketPrice = itemView.findViewById(R.id.tv_goods_market_price);
            saleCount = itemView.findViewById(R.id.tv_goods_sale_count);

            // two columns with three 10dp gaps
            mIvGoodsImage.getLayoutParams().height
                    = (ScreenUtil.screenWidth - ScreenUtil.dp2px(10) * 3) / 2;

            // OR-ing in the strike-through flag keeps the paint's other flags, such as
            // anti-aliasing, intact.
            marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        void bind(GoodsDetailsInfo goods) {
            // Only the first URL of the comma-separated list is shown. With none, the default
            // picture is set directly, so a recycled card never keeps the previous goods' image.
            List<String> images = ShopUtils.splitCommaList(goods.getPicUrl());
            if (images.size() > 0) {
                Glide.with(mIvGoodsImage.getContext())
                        .load(images.get(0))
                        .dontAnimate()
                        .placeholder(R.drawable.default_failed_goods)
                        .error(R.drawable.default_failed_goods)
                        .into(mIvGoodsImage);
            } else {
                mIvGoodsImage.setImageResource(R.drawable.default_failed_goods);
            }

            // Type 30 turns on the image StartImageTextView shows with the name. It is the same
            // type value StoreGoodsPresenter sends when promotionOnly is set.
            goodsName.setShowImage(goods.getType() == 30);
            goodsName.setText(goods.getName());
            // Prices are stored in hundredths and divided by 100d, so 1999 becomes 19.99. The sale
            // price is then rounded to two decimals, and the market price goes through
            // formatCurrency.
            goodsPrice.setText(FormatUtil.roundToString(goods.getPrice() / 100d, 2));
            marketPrice.setText(FormatUtil.formatCurrency(goods.getMarketPrice() / 100d));
            String saleCountStr = itemView.getContext()
                    .getString(R.string.app_store_goods_sale_count, goods.getSoldQuantity());
            saleCount.setText(saleCountStr);
        }

        @Override
        public void onClick(View v) {
            // Holders created before setClickListener was called keep a null listener, and taps on
            // them do nothing.
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    private LayoutInflater mInflater;

    private OnItemClickListener clickListener;

    private List<GoodsDetailsInfo> goodsList;

    public GoodsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setGoodsList(List<GoodsDetailsInfo> goodsList) {
        this.goodsList = goodsList;
        super.notifyDataSetChanged();
    }

    /**
     * Used by onBindViewHolder and by click handlers to map a position back to its goods. It needs
     * setGoodsList to have supplied a list first.
     */
    public GoodsDetailsInfo getGoodsAt(int position) {
        return goodsList.get(position);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final GoodsViewHolder holder
                = new GoodsViewHolder(
                        mInflater.inflate(R.layout.app_item_store_goods, parent, false));
        holder.clickListener = clickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        holder.bind(getGoodsAt(position));
    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as empty, so the RecyclerView shows no rows.
        return goodsList == null ? 0 : goodsList.size();
    }
}
