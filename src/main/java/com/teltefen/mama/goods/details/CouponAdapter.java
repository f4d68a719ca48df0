/*
 * Lists store coupons in a RecyclerView. Each row shows the coupon amount and its use limit, both
 * converted from hundredths to strings rounded to two places. A tap anywhere on a row reports its
 * adapter position to the listener from setListener. The listener is copied into each holder when
 * the holder is created, so only rows created after setListener receive it.
 */
package com.teltefen.mama.goods.details;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.store.entity.StoreCoupon;

import java.util.List;
import java.util.Locale;

public class CouponAdapter extends BaseRecyclerAdapter<CouponAdapter.CouponViewHolder> {

    /**
     * Held by reference. It is null until setCoupons, and getItemCount reports 0 in that case.
     */
    private List<StoreCoupon> mCouponList;
    private OnItemClickListener listener;

    public CouponAdapter(Context context) {
        super(context);
    }

    public void setCoupons(List<StoreCoupon> couponList) {
        this.mCouponList = couponList;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CouponViewHolder holder = new CouponViewHolder(getLayoutInflater()
                .inflate(R.layout.app_item_goods_coupon, parent, false));
        holder.listener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        holder.bind(mCouponList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCouponList == null? 0 : mCouponList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id matches the same coupon only while the list order is
        // unchanged.
        return position;
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener listener;
        TextView mTvAmount;
        TextView useLimitView;

        CouponViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mTvAmount = (TextView) itemView.findViewById(R.id.tv_money_amount);
            useLimitView = (TextView) itemView.findViewById(R.id.tv_use_limit);
        }

        void bind(StoreCoupon storeCoupon) {
            // Amounts are stored in hundredths: 1250 divides to 12.5 before
            // FormatUtil.roundToString rounds it to two places.
            mTvAmount.setText(String.format(Locale.getDefault(),
                    "%1$s",
                    FormatUtil.roundToString(storeCoupon.getAmount() / 100.0d, 2)));
            Resources resource = useLimitView.getResources();
            // The limit is converted the same way and inserted into the app_store_coupon_use_limit
            // string resource.
            String text = resource.getString(R.string.app_store_coupon_use_limit,
                    FormatUtil.roundToString(storeCoupon.getLimitAmount() / 100.0d, 2));
            useLimitView.setText(text);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps on a row are ignored.
            if (listener != null)
                listener.onItemClick(v, getAdapterPosition());
        }
    }
}
