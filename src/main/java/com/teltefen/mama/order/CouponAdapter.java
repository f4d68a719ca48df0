/*
 * Turns a list of OrderSurePromotionCoupon into rows of app_item_order_coupon_select. The
 * RecyclerView callbacks delegate to the typed createItemHolder and bindViewHolder. The list is
 * kept by reference from the constructor, so row positions match the caller's indexes.
 * CouponViewHolder looks up its three TextViews once when it is created, and bind fills them from
 * one coupon.
 */
package com.teltefen.mama.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.order.entity.OrderSurePromotionCoupon;

import java.util.List;
import java.util.Locale;

public class CouponAdapter extends BaseRecyclerAdapter {

    private List<OrderSurePromotionCoupon> mCouponList;

    public CouponAdapter(Context context, List<OrderSurePromotionCoupon> couponList) {
        super(context);
        // The list is stored as given, so later changes to it show after the next notify or
        // rebind.
        mCouponList = couponList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder returns a CouponViewHolder for every viewType.
        bindViewHolder((CouponViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CouponViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(getLayoutInflater().inflate(R.layout.app_item_order_coupon_select, parent, false));
    }

    public void bindViewHolder(CouponViewHolder holder, int position) {
        holder.bind(mCouponList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a missing list shows no rows instead of failing in get
        // or size.
        return mCouponList == null ? 0 : mCouponList.size();
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {

        public CouponViewHolder(View itemView) {
            super(itemView);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            useLimitView = (TextView) itemView.findViewById(R.id.tv_use_limit);
            mTvName = (TextView) itemView.findViewById(R.id.tv_coupon_name);
        }

        TextView moneyView;
        TextView useLimitView;
        TextView mTvName;

        /**
         * Both amounts are divided by 100.0 before FormatUtil rounds them to two places: a
         * discount of 1050 becomes 10.5, and a limit of 20000 becomes 200.0, which fills the
         * app_order_count_limit text.
         */
        void bind(OrderSurePromotionCoupon coupon) {
            // Amounts are stored in cents.
            moneyView.setText(String.format(Locale.getDefault(), "%1$s",
                    FormatUtil.roundToString(coupon.getDiscount() / 100.0, 2)));
            useLimitView.setText(useLimitView.getResources().getString(R.string.app_order_count_limit,
                    FormatUtil.roundToString(coupon.getLimitAmount() / 100.0, 2)));
            mTvName.setText(coupon.getCouponName());
        }

    }

}
