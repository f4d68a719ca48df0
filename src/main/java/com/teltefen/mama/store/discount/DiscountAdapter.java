/*
 * Turns a list of StoreDiscount entries into rows showing a cover image, name, area and address,
 * distance, and up to four promotion labels. The list reference comes from setDiscounts and may
 * later grow in place, in which case the caller triggers the refresh. Each view holder finds its
 * views once, and bind fills them for each item, with bindGift toggling the promotion labels.
 */
package com.teltefen.mama.store.discount;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.store.entity.StoreDiscount;
import com.teltefen.mama.store.entity.StoreGift;

import java.text.DecimalFormat;
import java.util.List;

public class DiscountAdapter extends BaseRecyclerAdapter<DiscountAdapter.DiscountViewHolder> {
    /**
     * Holds the caller's list reference as given; null means no rows.
     */
    private List<StoreDiscount> mStoreDiscountList;

    public DiscountAdapter(Context context) {
        super(context);
    }

    public void setDiscounts(List<StoreDiscount> discounts) {
        mStoreDiscountList = discounts;
        // Refreshes every row, since the whole list may have been replaced.
        super.notifyDataSetChanged();
    }

    @Override
    public DiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiscountViewHolder(getLayoutInflater().inflate(R.layout.app_item_discount, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscountViewHolder holder, int position) {
        holder.bind(mStoreDiscountList.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first setDiscounts and whenever null is passed.
        return mStoreDiscountList == null ? 0 : mStoreDiscountList.size();
    }


    static class DiscountViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStoreCover;
        TextView mTvStoreName;
        TextView mTvStoreLocation;
        TextView tvStoreDistance;
        TextView tvStorePromotion;
        TextView tvStoreDiscount;
        TextView tvStoreGift;
        TextView tvStoreCoupon;

        DiscountViewHolder(View itemView) {
            super(itemView);
            ivStoreCover = (ImageView) itemView.findViewById(R.id.iv_store_cover);
            mTvStoreName = (TextView) itemView.findViewById(R.id.tv_store_name);
            mTvStoreLocation = (TextView) itemView.findViewById(R.id.tv_store_location);
            tvStoreDistance = (TextView) itemView.findViewById(R.id.tv_store_distance);
            tvStorePromotion = (TextView) itemView.findViewById(R.id.tv_store_promotion);
            tvStoreDiscount = (TextView) itemView.findViewById(R.id.tv_store_discount);
            tvStoreGift = (TextView) itemView.findViewById(R.id.tv_store_gift);
            tvStoreCoupon = (TextView) itemView.findViewById(R.id.tv_store_coupon);

            View view = itemView.findViewById(R.id.view_line);
            // Forces software rendering for the divider line view.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        void bind(StoreDiscount discount) {
            Glide.with(ivStoreCover.getContext())
                    .load(discount.getPicUrl())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate()
                    .centerCrop()
                    .into(ivStoreCover);
            mTvStoreName.setText(discount.getBusinessName());
            // Area name and address fill the two slots of the location format string.
            mTvStoreLocation.setText(mTvStoreLocation.getContext().getString(R.string.app_store_promotion_location_format, discount.getAreaName(), discount.getAddress()));
            // Distance is shown with exactly two decimals: 1.5 becomes 1.50 and 2.346 becomes
            // 2.35.
            tvStoreDistance.setText(tvStoreDistance.getContext().getString(R.string.app_store_promotion_distance_format, new DecimalFormat("0.00").format(Double.valueOf(discount.getDistance()))));

            bindGift(discount);

            // The coupon label is shown only for a non-empty name; null or empty hides it, so a
            // recycled row never keeps an earlier item's coupon.
            if (!TextUtils.isEmpty(discount.getCouponsName())) {
                tvStoreCoupon.setText(discount.getCouponsName());
                tvStoreCoupon.setVisibility(View.VISIBLE);
            } else {
                tvStoreCoupon.setVisibility(View.GONE);
            }
        }

        private void bindGift(StoreDiscount discount) {
            StoreGift storeGift = discount.getStoreGift();
            if (storeGift != null) {
                // 满减
                if (storeGift.getIsMjj() == 1) {
                    tvStorePromotion.setVisibility(View.VISIBLE);
                    // Both amounts are divided by 100 with integer division, so 10000 and 2050
                    // display as 100 and 20.
                    tvStorePromotion.setText(tvStorePromotion.getContext().getString(R.string.app_store_promotion_promotion_format, Integer.valueOf(storeGift.getMjjAmount()) / 100, Integer.valueOf(storeGift.getDecreaseAmount()) / 100));
                } else {
                    tvStorePromotion.setVisibility(View.GONE);
                }

                // 满折
                if (storeGift.getIsMjz() == 1) {
                    tvStoreDiscount.setVisibility(View.VISIBLE);
                    // The same integer division applies to the threshold and the rate: 15000 and
                    // 850 become 150 and 8.
                    tvStoreDiscount.setText(tvStoreGift.getContext().getString(R.string.app_store_promotion_discount_format, Integer.valueOf(storeGift.getMjzAmount()) / 100, Integer.valueOf(storeGift.getDiscountRate()) / 100));
                } else {
                    tvStoreDiscount.setVisibility(View.GONE);
                }

                // 赠品
                if (storeGift.getIsGift() == 1) {
                    tvStoreGift.setVisibility(View.VISIBLE);
                    // The gift name is inserted unchanged into the gift format string.
                    tvStoreGift.setText(tvStoreGift.getContext().getString(R.string.app_store_promotion_gift_format, storeGift.getGiftName()));
                } else {
                    tvStoreGift.setVisibility(View.GONE);
                }
            } else {
                tvStorePromotion.setVisibility(View.GONE);
                tvStoreDiscount.setVisibility(View.GONE);
                tvStoreGift.setVisibility(View.GONE);
            }
        }
    }
}
