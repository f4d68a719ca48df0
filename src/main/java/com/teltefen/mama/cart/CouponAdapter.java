/*
 * Shows a store's coupons as RecyclerView rows and reports taps on a row's get area. The dialog
 * hands the adapter a list; createHolder inflates a row and gives it the adapter's current
 * listener, and bindHolder formats one coupon's amount, minimum spend and end date into it.
 */
package com.teltefen.mama.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.store.entity.StoreCoupon;

import java.util.Date;
import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter {

    /**
     * Held by reference and read on every bind; null means no rows.
     */
    private List<StoreCoupon> mCouponList;

    private OnItemClickListener couponListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener couponListener;

        @BindView(R.id.tv_amount)
        TextView mTvAmount;

        @BindView(R.id.tv_amount_limit)
        TextView mTvAmountLimit;

        @BindView(R.id.tv_amount_time)
        TextView mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.findViewById(R.id.layout_get).setOnClickListener(this);
        }

        void bindCoupon(StoreCoupon coupon) {

            // Amounts are kept in hundredths, so 1050 becomes 10.5 before currency formatting.
            String amount = FormatUtil.formatCurrency(coupon.getAmount() / 100.0);
            // The range passed to j.a starts at index 1, leaving the first character of the
            // formatted amount out, together with the value of ScreenUtil.sp2px(18.0F).
            SpannableString amountStr = j.a(amount, 1, amount.length(),
                    ScreenUtil.sp2px(18.0F));
            mTvAmount.setText(amountStr);

            mTvAmountLimit.setText(mTvAmountLimit.getContext().getString(R.string.app_cart_coupon_limit,
                    FormatUtil.formatCurrency(coupon.getLimitAmount() / 100.0)));

            // end time is given in seconds
            mTvTime.setText(mTvTime.getContext().getString(R.string.app_cart_coupon_time,
                    DateUtil.formatDate(new Date(coupon.getEndTime() * 1000L), "yyyy-MM-dd")));

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.layout_get) {
                // Reports the row's current adapter position, so a caller can index the coupon
                // list it supplied.
                couponListener.onItemClick(v, getAdapterPosition());
            }
        }

    }

    public CouponAdapter(Context context) {
        super(context);
    }

    /**
     * Only holders created after this call get the listener, because createHolder copies it into
     * each new holder.
     */
    public void setCouponListener(OnItemClickListener couponListener) {
        this.couponListener = couponListener;
    }

    /**
     * Rebinds every row from the new list; passing null empties the list view.
     */
    public void setCouponList(List<StoreCoupon> couponList) {
        mCouponList = couponList;
        super.notifyDataSetChanged();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_cart_coupon,
                parent, false));
        // The holder keeps its own copy of the reference, so onClick needs no link back to the
        // adapter.
        holder.couponListener = couponListener;
        return holder;
    }

    public void bindHolder(ViewHolder holder, final int position) {
        holder.bindCoupon(mCouponList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCouponList == null ? 0 : mCouponList.size();
    }

}
