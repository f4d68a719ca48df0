/*
 * Renders the coupon list with two row layouts. A coupon with status 10 gets the enabled layout
 * with a use button; any other status gets the disabled layout with a status badge. The list is
 * held by reference from setCoupons, so changes made to it elsewhere show after a notify call.
 * Click listeners are copied into each holder when it is created, so they must be set before the
 * adapter is attached, as the fragment does. Both holders show a validity range built from second
 * timestamps and amounts stored in hundredths.
 */
package com.teltefen.mama.mine.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.widget.ExpandableTextView;
import com.teltefen.mama.mine.entity.UserCoupon;
import com.teltefen.mama.store.entity.StoreCoupon;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponAdapter extends BaseRecyclerAdapter {
    /**
     * Null until setCoupons is called; getItemCount treats null as an empty list.
     */
    private List<UserCoupon> mCouponList;
    private OnItemClickListener onUseClickListener;
    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCouponViewHolder((CouponViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    public void setOnUseClickListener(OnItemClickListener onUseClickListener) {
        this.onUseClickListener = onUseClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CouponAdapter(Context context) {
        super(context);
    }

    public void setCoupons(List<UserCoupon> couponList) {
        mCouponList = couponList;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCouponList == null ? 0 : mCouponList.size();
    }

    /**
     * For example, status 10 gives view type 3 (the enabled layout), while 30 or 40 gives 2. Only
     * positions below getItemCount are asked for, which is 0 while the list is null.
     */
    @Override
    public int getItemViewType(int position) {
        //非未使用状态，全部使用未启用的样式
        if (mCouponList.get(position).getStatus() != 10)
            return 2;
        else
            return 3;
    }

    public CouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        CouponViewHolder couponViewHolder = null;
        // Only 3 selects the usable holder; every other view type, including 2, gets the unusable
        // one.
        if (viewType == 3) {
            // The listeners are copied into the holder now, so one set on the adapter later does
            // not reach holders that already exist.
            couponViewHolder = new UsableCouponViewHolder(
                    getLayoutInflater().inflate(
                            R.layout.app_item_my_coupon_enable, parent, false));
            ((UsableCouponViewHolder)couponViewHolder).onItemClickListener = onItemClickListener;
            ((UsableCouponViewHolder)couponViewHolder).onUseClickListener = onUseClickListener;
        } else {
            couponViewHolder = new UnusableCouponViewHolder(
                    getLayoutInflater().inflate(
                            R.layout.app_item_my_coupon_unenable, parent, false));
            ((UnusableCouponViewHolder)couponViewHolder).onItemClickListener = onItemClickListener;
        }
        return couponViewHolder;
    }

    public void bindCouponViewHolder(CouponViewHolder holder, int position) {
        // onBindViewHolder's cast holds because createCouponViewHolder only returns
        // CouponViewHolder subclasses.
        holder.bindCoupon(mCouponList.get(position));
    }

    /**
     * Row for coupons whose status is not 10: only the store area is clickable, and a badge marks
     * status 40 or 30.
     */
    private static class UnusableCouponViewHolder extends CouponViewHolder implements View.OnClickListener{
        private TextView mTvDate; // 有效期
        private TextView couponDesc; // 描述
        private TextView mTvAmount; // 金额
        private TextView mTvAmountLimit; // 使用限制
        private TextView mTvStoreName; // 店铺名称
        private ImageView mIvStatus; // 状态
        private OnItemClickListener onItemClickListener;

        public UnusableCouponViewHolder(View itemView) {
            super(itemView);

            mTvDate = itemView.findViewById(R.id.tv_date_expire);
            mTvAmount = itemView.findViewById(R.id.tv_money);
            mTvAmountLimit = itemView.findViewById(R.id.tv_use_limit);
            couponDesc = itemView.findViewById(R.id.tv_coupon_des);
            mTvStoreName = itemView.findViewById(R.id.tv_store_name);
            mIvStatus = itemView.findViewById(R.id.iv_status);

            // The store area is the only click target, and the listener copied in from the adapter
            // must be set before a click arrives.
            itemView.findViewById(R.id.layout_store_root).setOnClickListener(this);
        }

        @Override
        public void bindCoupon(UserCoupon coupon) {
            // Timestamps are in seconds and are multiplied by 1000 for Date; the long literal
            // makes the product a long, so 86400 becomes 86400000 ms without int overflow.
            mTvDate.setText(
                    DateUtil.formatDate(
                            new Date(coupon.getStartTime() * 1000l), "yyyy.MM.dd") +
                            "-" + DateUtil.formatDate(
                            new Date(coupon.getEndTime() * 1000l), "yyyy.MM.dd"));

            StoreCoupon storeCoupon = coupon.getCoupon();
            // Amounts are stored in hundredths: 1250 becomes 12.5 before being rounded to two
            // places.
            mTvAmount.setText(String.format(Locale.getDefault(), "%1$s",
                    FormatUtil.roundToString(storeCoupon.getAmount() / 100d, 2)));
            mTvAmountLimit.setText(itemView.getContext().getString(
                    R.string.app_coupon_limit,
                    FormatUtil.roundToString(storeCoupon.getLimitAmount() / 100d, 2)));
            // isPart 1 shows the coupon's own name; any other value shows the all-store text.
            int isPart = storeCoupon.getIsPart();
            if (isPart == 1) {
                couponDesc.setText(storeCoupon.getName());
            } else {
                couponDesc.setText(R.string.app_coupon_store_all_use);
            }
            mTvStoreName.setText(storeCoupon.getStoreName());

            // Only statuses 40 and 30 change the badge; any other status keeps the image already
            // on the view.
            if (coupon.getStatus() == 40) {
                // 过期
                mIvStatus.setImageResource(R.drawable.app_coupon_item_expire);
            }else if (coupon.getStatus() == 30) {
                // 已使用
                mIvStatus.setImageResource(R.drawable.app_coupon_item_used);
            }
        }

        @Override
        public void onClick(View v) {
            //目前仅有一个点击
            onItemClickListener.onItemClick(v, this.getAdapterPosition());
        }
    }

    /**
     * Row for coupons with status 10: the store area and the use button are separate click
     * targets.
     */
    private static class UsableCouponViewHolder extends CouponViewHolder implements View.OnClickListener{
        private TextView mTvDate; // 有效期
        private ExpandableTextView expandableDesc; // 描述
        private TextView mTvAmount; // 金额
        private TextView mTvAmountLimit; // 使用限制
        private TextView mTvStoreName; // 店铺名称

        private OnItemClickListener onItemClickListener;
        private OnItemClickListener onUseClickListener;

        public UsableCouponViewHolder(View itemView) {
            super(itemView);

            mTvDate = itemView.findViewById(R.id.tv_date_expire);
            mTvAmount = itemView.findViewById(R.id.tv_money);
            mTvAmountLimit = itemView.findViewById(R.id.tv_use_limit);
            expandableDesc = itemView.findViewById(R.id.expand_tv);
            mTvStoreName = itemView.findViewById(R.id.tv_store_name);

            // Both targets share this holder's onClick, which tells them apart by view id.
            itemView.findViewById(R.id.btn_use).setOnClickListener(this);
            itemView.findViewById(R.id.layout_store_root).setOnClickListener(this);
        }

        @Override
        public void bindCoupon(UserCoupon coupon) {
            mTvDate.setText(
                    DateUtil.formatDate(
                            new Date(coupon.getStartTime() * 1000l), "yyyy.MM.dd") +
                    "-" + DateUtil.formatDate(
                            new Date(coupon.getEndTime() * 1000l), "yyyy.MM.dd"));

            StoreCoupon storeCoupon = coupon.getCoupon();
            mTvAmount.setText(String.format(Locale.getDefault(), "%1$s",
                    FormatUtil.roundToString(storeCoupon.getAmount() / 100d, 2)));
            mTvAmountLimit.setText(itemView.getContext().getString(
                    R.string.app_coupon_limit,
                    FormatUtil.roundToString(storeCoupon.getLimitAmount() / 100d, 2)));
            int isPart = storeCoupon.getIsPart();
            if (isPart == 1) {
                expandableDesc.setText(storeCoupon.getName());
            } else {
                expandableDesc.setText(R.string.app_coupon_store_all_use);
            }
            mTvStoreName.setText(storeCoupon.getStoreName());
        }

        @Override
        public void onClick(View v) {
            // Clicks from any other id fall through with no action.
            switch (v.getId()){
                case R.id.layout_store_root:
                    onItemClickListener.onItemClick(v, this.getAdapterPosition());
                    break;
                case R.id.btn_use:
                    onUseClickListener.onItemClick(v, this.getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Common base that lets the adapter bind either row type through bindCoupon.
     */
    abstract static class CouponViewHolder extends RecyclerView.ViewHolder {

        public CouponViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindCoupon(UserCoupon coupon);
    }
}
