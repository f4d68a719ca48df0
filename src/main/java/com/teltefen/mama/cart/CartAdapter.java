/*
 * Shows the cart as one row per CartStore and picks the row layout by whether the store is
 * invalid. On every bind, each row inflates one child view per goods item into its container. The
 * listeners set on the adapter are copied into each view holder when it is created, so a listener
 * set after a holder exists never reaches it. Holders report gestures as a store position from
 * getAdapterPosition plus, for goods, an index read from a view tag written during bind.
 */
package com.teltefen.mama.cart;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnCheckedChangeListener;
import com.teltefen.mama.base.listener.OnItemCheckedListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.cart.entity.CartGoods;
import com.teltefen.mama.cart.entity.CartStore;

import java.util.List;
import java.util.Locale;

public class CartAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, never copied, so changes the caller makes to this list show after the
     * next notify. Null means zero items. getItemViewType and onBindViewHolder assume it is
     * non-null for any position they get.
     */
    private List<CartStore> mStoreList;

    private OnItemClickListener storeClickListener;
    private OnItemClickListener couponClickListener;
    private OnChildClickListener goodsClickListener;
    private OnChildClickListener rightViewClickListener;
    private OnChildClickListener reduceCountListener;
    private OnChildClickListener plusCountListener;
    private OnItemCheckedListener cartCheckListener;
    private OnCheckedChangeListener goodsCheckListener;
    private OnItemClickListener invalidClearListener;

    public CartAdapter(Context context) {
        super(context);
    }

    // 1 = store with invalid goods, 2 = regular store
    @Override
    public int getItemViewType(int position) {
        return mStoreList.get(position).isInvalid() ? 1 : 2;
    }

    public void setStoreList(List<CartStore> storeList) {
        mStoreList = storeList;
        // Every new list triggers a full refresh, so each visible row is rebound and its goods
        // views rebuilt.
        CartAdapter.super.notifyDataSetChanged();
    }

    public void setStoreClickListener(OnItemClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
    }

    public void setCouponClickListener(OnItemClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    public void setGoodsClickListener(OnChildClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    public void setRightViewClickListener(OnChildClickListener rightViewClickListener) {
        this.rightViewClickListener = rightViewClickListener;
    }

    public void setReduceCountListener(OnChildClickListener reduceCountListener) {
        this.reduceCountListener = reduceCountListener;
    }

    public void setPlusCountListener(OnChildClickListener plusCountListener) {
        this.plusCountListener = plusCountListener;
    }

    public void setCartCheckListener(OnItemCheckedListener cartCheckListener) {
        this.cartCheckListener = cartCheckListener;
    }

    public void setGoodsCheckListener(OnCheckedChangeListener goodsCheckListener) {
        this.goodsCheckListener = goodsCheckListener;
    }

    public void setInvalidClearListener(OnItemClickListener invalidClearListener) {
        this.invalidClearListener = invalidClearListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than 1 gets the valid-store layout. Valid holders get eight listeners,
        // while invalid ones get only the clear and goods-click listeners.
        if (viewType != 1) {
            ValidaViewHolder holder = new ValidaViewHolder(getLayoutInflater().inflate(R.layout.app_item_cart_valid, parent, false));
            holder.storeClickListener = storeClickListener;
            holder.couponClickListener = couponClickListener;
            holder.goodsClickListener = goodsClickListener;
            holder.rightViewClickListener = rightViewClickListener;
            holder.reduceCountListener = reduceCountListener;
            holder.plusCountListener = plusCountListener;
            holder.cartCheckListener = cartCheckListener;
            holder.goodsCheckListener = goodsCheckListener;
            return holder;
        } else {
            InvalidViewHolder holder = new InvalidViewHolder(getLayoutInflater().inflate(R.layout.app_item_cart_invalid, parent, false));
            holder.invalidClearListener = invalidClearListener;
            holder.goodsClickListener = goodsClickListener;
            return holder;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be shown before any data arrives.
        return mStoreList == null ? 0 : mStoreList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again here and matches the one used in onCreateViewHolder for this
        // position, so the cast fits the holder made for it.
        if (getItemViewType(position) != 1) {
            ((ValidaViewHolder) holder).bind(mStoreList.get(position));
        } else {
            ((InvalidViewHolder) holder).bind(mStoreList.get(position));
        }
    }

    /**
     * One holder listens both to its own store checkbox and to every child view it inflates, and
     * tells them apart by view id. Clicks and checks are forwarded only to listeners already set,
     * with no null checks.
     */
    static class ValidaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        @BindView(R.id.cb_cart)
        CheckBox mCbCart;
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.layout_goods_item_root)
        ViewGroup mGoodsRoot;
        @BindView(R.id.tv_all_price)
        TextView mTvAllPrice;

        // Suppresses check callbacks while checked states are restored during binding.
        private boolean ignoreCheckChange = false;
        private OnItemClickListener storeClickListener;
        private OnItemClickListener couponClickListener;
        private OnChildClickListener goodsClickListener;
        private OnChildClickListener rightViewClickListener;
        private OnChildClickListener reduceCountListener;
        private OnChildClickListener plusCountListener;
        private OnItemCheckedListener cartCheckListener;
        private OnCheckedChangeListener goodsCheckListener;

        public ValidaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The store name and the coupon button get their click listener once here. The goods
            // children get theirs anew on every bind.
            mTvStoreName.setOnClickListener(this);
            itemView.findViewById(R.id.btn_obtain_coupon).setOnClickListener(this);
        }

        void bind(CartStore store) {
            mTvStoreName.setText(store.getStoreName());
            // Holders are recycled, so the old store's goods views are removed first. Without
            // this, goods from earlier stores would pile up in the row.
            mGoodsRoot.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mGoodsRoot.getContext());
            List<CartGoods> goodsList = store.getGoodsList();
            View itemView;
            CartGoods goods;
            ImageView ivGoods;
            CheckBox cbGoods;
            TextView tvName;
            TextView tvPro;
            TextView tvPrice;
            TextView tvMarketPrice;
            TextView tvCountReduce;
            TextView tvCountPlus;
            TextView tvCount;
            View viewMore;
            // The store total is summed in an int in the same units as getPrice and divided by
            // 100.0 only for display. For example, 2 × 1999 + 1 × 500 = 4498, shown as 44.98. A
            // large enough sum would overflow the int.
            int allPrice = 0;
            for (int i = 0; i < goodsList.size(); ++i) {
                goods = goodsList.get(i);
                itemView = inflater.inflate(R.layout.app_item_cart_goods_valid, mGoodsRoot, false);
                cbGoods = (CheckBox) itemView.findViewById(R.id.cb_goods);
                ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
                tvName = (TextView) itemView.findViewById(R.id.tv_goods);
                tvPro = (TextView) itemView.findViewById(R.id.tv_pro);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvMarketPrice = (TextView) itemView.findViewById(R.id.tv_market_price);
                tvCountReduce = (TextView) itemView.findViewById(R.id.tv_count_reduce);
                tvCountPlus = (TextView) itemView.findViewById(R.id.tv_count_plus);
                tvCount = (TextView) itemView.findViewById(R.id.tv_buy_count);
                // Draws the market price with a strike-through line.
                tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewMore = itemView.findViewById(R.id.right_view);

                // Each clickable child of goods item i is tagged with i, so onClick can recover
                // the goods index. The store comes from getAdapterPosition.
                itemView.setTag(Integer.valueOf(i));
                tvCountReduce.setTag(Integer.valueOf(i));
                tvCountPlus.setTag(Integer.valueOf(i));
                viewMore.setTag(Integer.valueOf(i));
                itemView.setOnClickListener(this);
                viewMore.setOnClickListener(this);
                tvCountReduce.setOnClickListener(this);
                tvCountPlus.setOnClickListener(this);

                Glide.with(ivGoods.getContext())
                        .load(goods.getPicUrl())
                        .error(R.drawable.default_failed_goods)
                        .placeholder(R.drawable.default_failed_goods)
                        .dontAnimate()
                        .into(ivGoods);

                // The listener is attached before setChecked, so the flag must be set around the
                // call to keep the restored state from being reported as a user change.
                cbGoods.setOnCheckedChangeListener(this);
                ignoreCheckChange = true;
                cbGoods.setChecked(goods.isChecked());
                ignoreCheckChange = false;
                // The tag is read only in onCheckedChanged, which is suppressed during the
                // setChecked above, so setting it afterwards still gives user taps the right
                // index.
                cbGoods.setTag(Integer.valueOf(i));

                tvName.setText(goods.getGoodsName());
                tvPro.setText(goods.getSkuPropsStr());
                // Prices are divided by 100.0 before currency formatting, the same scaling used
                // for the total.
                tvMarketPrice.setText(FormatUtil.formatCurrency(goods.getMarketPrice() / 100.0));
                tvPrice.setText(FormatUtil.formatCurrency(goods.getPrice() / 100.0));
                // The buy count is printed as a plain integer in the device's default locale.
                tvCount.setText(String.format(Locale.getDefault(), "%1$d", goods.getBuyCount()));

                mGoodsRoot.addView(itemView);

                allPrice += goods.getBuyCount() * goods.getPrice();
            }
            // The formatted total is put into the all-price string resource's placeholder.
            mTvAllPrice.setText(mTvAllPrice.getResources().getString(R.string.app_cart_all_price, FormatUtil.formatCurrency(allPrice / 100.0)));
            mCbCart.setOnCheckedChangeListener(this);
            // The store checkbox follows the same pattern as the goods boxes: listener first, then
            // a restore that is kept from calling back.
            ignoreCheckChange = true;
            mCbCart.setChecked(store.isChecked());
            ignoreCheckChange = false;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Returns early while bind is restoring states, so only user toggles go on to the
            // presenter.
            if (ignoreCheckChange) {
                return;
            }
            switch (buttonView.getId()) {
                case R.id.cb_goods:
                    // The goods index comes back from the Integer tag by unboxing.
                    // getAdapterPosition returns -1 (NO_POSITION) if the holder's position is not
                    // yet known.
                    goodsCheckListener.onCheckedChanged(buttonView, getAdapterPosition(), (int) buttonView.getTag(), isChecked);
                    break;
                case R.id.cb_cart:
                    cartCheckListener.onItemChecked(buttonView, getAdapterPosition(), isChecked);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // The store name and coupon button report only the store position. The count controls,
            // the right view and the goods row also report the goods index from their tag.
            switch (v.getId()) {
                case R.id.tv_store_name:
                    storeClickListener.onItemClick(v, getAdapterPosition());
                    break;
                case R.id.tv_count_reduce:
                    reduceCountListener.onChildClick(v, getAdapterPosition(), (int) v.getTag());
                    break;
                case R.id.tv_count_plus:
                    plusCountListener.onChildClick(v, getAdapterPosition(), (int) v.getTag());
                    break;
                case R.id.right_view:
                    rightViewClickListener.onChildClick(v, getAdapterPosition(), (int) v.getTag());
                    break;
                case R.id.layout_goods_root:
                    goodsClickListener.onChildClick(v, getAdapterPosition(), (int) v.getTag());
                    break;
                case R.id.btn_obtain_coupon:
                    couponClickListener.onItemClick(v, getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * A lighter holder for stores of unusable goods. It has no checkboxes, counts or totals, only
     * a clear button and tappable goods rows.
     */
    static class InvalidViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.layout_goods_item_root)
        ViewGroup mGoodsRoot;

        private OnChildClickListener goodsClickListener;
        private OnItemClickListener invalidClearListener;

        public InvalidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.findViewById(R.id.btn_clear).setOnClickListener(this);
        }

        void bind(CartStore store) {
            // Same recycling rule as the valid holder: old children are removed before the current
            // store's goods are inflated.
            mGoodsRoot.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mGoodsRoot.getContext());
            List<CartGoods> goodsList = store.getGoodsList();
            View itemView;
            CartGoods goods;
            ImageView ivGoods, ivStatus;
            TextView tvName, tvPro;
            for (int i = 0; i < goodsList.size(); ++i) {
                goods = goodsList.get(i);
                itemView = inflater.inflate(R.layout.app_item_cart_goods_invalid, mGoodsRoot, false);
                ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
                tvName = (TextView) itemView.findViewById(R.id.tv_goods);
                tvPro = (TextView) itemView.findViewById(R.id.tv_pro);
                ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
                // The goods index is stored as the row's tag for onClick to read back.
                itemView.setTag(Integer.valueOf(i));
                itemView.setOnClickListener(this);

                Glide.with(ivGoods.getContext())
                        .load(goods.getPicUrl())
                        .error(R.drawable.default_failed_goods)
                        .placeholder(R.drawable.default_failed_goods)
                        .dontAnimate()
                        .into(ivGoods);

                tvName.setText(goods.getGoodsName());
                tvPro.setText(goods.getSkuPropsStr());
                // Status 1 shows the sold-out image, and any other status shows the off-shelf
                // image.
                int imgRes = goods.getStatus() == 1 ? R.drawable.app_goods_sold_out : R.drawable.app_goods_off_shelf;
                ivStatus.setImageResource(imgRes);

                mGoodsRoot.addView(itemView);
            }
        }

        @Override
        public void onClick(View v) {
            // The clear button reports only the store position. A goods row also reports its index
            // from the tag.
            switch (v.getId()) {
                case R.id.btn_clear:
                    invalidClearListener.onItemClick(v, getAdapterPosition());
                    break;
                case R.id.layout_goods_root:
                    goodsClickListener.onChildClick(v, getAdapterPosition(), (int) v.getTag());
                    break;
            }
        }
    }
}
