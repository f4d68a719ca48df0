/*
 * Turns a list of card orders into RecyclerView rows with three layouts, chosen by each order's
 * status: a pay row, a use row with use and reserve buttons, and an invalid row with a delete
 * button. getItemViewType maps the status to a type. onCreateViewHolder inflates the matching
 * layout and copies the current listeners and showCount flag into the new holder. onBindViewHolder
 * then calls the bind method that matches the holder's class. Button clicks return to the caller
 * through OnItemClickListener with the adapter position, which the caller can turn into an order
 * with getItem.
 */
package com.teltefen.mama.order.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.order.card.entity.CardOrderInfo;
import com.teltefen.mama.util.ShopUtils;

import java.util.Date;
import java.util.List;

/**
 * 购物列表适配器
 */
public class ListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /* 待付款视图 */
    static final int TYPE_PAY = 1;
    /* 待使用视图 */
    static final int TYPE_USE = 2;
    /* 失效视图 */
    static final int TYPE_INVALID = 3;

    /**
     * Decides whether pay rows and status-50 invalid rows show their count line. It is copied into
     * each holder when the holder is created, so a later setShowCount call only reaches holders
     * created after it.
     */
    private boolean showCount;

    /* 数据列表 */
    private List<CardOrderInfo> cardOrders;

    /**
     * Click targets for the pay, use and delete buttons. Holders call them without a null check,
     * so a listener must be set for every row type that can appear.
     */
    private OnItemClickListener payListener;
    private OnItemClickListener useListener;
    private OnItemClickListener deleteListener;

    /* 预约点击事件 */
    private OnItemClickListener reserveListener;

    public ListAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must trigger
     * the refresh. A null list shows no rows.
     */
    public void setCardOrders(List<CardOrderInfo> orders) {
        this.cardOrders = orders;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public void setPayListener(OnItemClickListener listener) {
        this.payListener = listener;
    }

    public void setUseListener(OnItemClickListener listener) {
        this.useListener = listener;
    }

    public void setReserveListener(OnItemClickListener reserveListener) {
        this.reserveListener = reserveListener;
    }

    public void setInvalidListener(OnItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * The position usually comes from a listener callback. The list must be set and the position
     * in range, or List.get throws.
     */
    public CardOrderInfo getItem(int position) {
        return cardOrders.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Status 10 gives the pay layout and 80 the use layout. Every other value, including
        // unknown ones, falls to the invalid layout. This mapping also decides which holder class
        // onBindViewHolder receives.
        CardOrderInfo cardOrder = cardOrders.get(position);
        int status = cardOrder.getStatus();
        switch (status) {
            case 10:
                return TYPE_PAY;
            case 80:
                return TYPE_USE;
            default:
                return TYPE_INVALID;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_PAY:
                PayViewHolder payViewHolder = new PayViewHolder(getLayoutInflater().inflate(R.layout
                        .app_item_card_pay, parent, false));
                // Listeners and showCount are copied here, not read at bind time. A recycled
                // holder keeps the values it had at creation, so the setters must run before rows
                // are first created.
                payViewHolder.payListener = payListener;
                payViewHolder.showCount = showCount;
                viewHolder = payViewHolder;
                break;
            case TYPE_USE:
                UseViewHolder useViewHolder = new UseViewHolder(getLayoutInflater().inflate(R.layout.app_item_card_use,
                        parent, false));
                useViewHolder.useListener = useListener;
                useViewHolder.reserveListener = reserveListener;
                viewHolder = useViewHolder;
                break;
            default:
                // Mirrors the default branch of getItemViewType, so any type other than pay or use
                // gets the invalid row.
                InvalidViewHolder invalidViewHolder = new InvalidViewHolder(getLayoutInflater().inflate(R.layout
                        .app_item_card_invalid, parent, false));
                invalidViewHolder.deleteListener = deleteListener;
                invalidViewHolder.showCount = showCount;
                viewHolder = invalidViewHolder;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class instead of view type. This works because each view type
        // creates exactly one holder class, and the final else treats everything else as an
        // InvalidViewHolder.
        if (holder instanceof PayViewHolder) {
            PayViewHolder payViewHolder = (PayViewHolder) holder;
            payViewHolder.bind(cardOrders.get(position));
        } else if (holder instanceof UseViewHolder) {
            UseViewHolder useViewHolder = (UseViewHolder) holder;
            useViewHolder.bind(cardOrders.get(position));
        } else {
            InvalidViewHolder invalidViewHolder = (InvalidViewHolder) holder;
            invalidViewHolder.bind(cardOrders.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setCardOrders is
        // called.
        return cardOrders == null ? 0 : cardOrders.size();
    }

    /**
     * 支付界面
     */
    static class PayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_image) ImageView mIvImage;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_store_name) TextView mTvStoreName;
        @BindView(R.id.tv_count) TextView mTvCount;
        @BindView(R.id.tv_card_code) TextView mTvCode;
        @BindView(R.id.tv_validity) TextView mTvValidity;
        @BindView(R.id.btn_pay) Button mBtnPay;

        private OnItemClickListener payListener;
        private boolean showCount;

        public PayViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen before the next line, because mBtnPay is only assigned during
            // ButterKnife.bind.
            ButterKnife.bind(this, itemView);
            mBtnPay.setOnClickListener(this);
        }

        @SuppressWarnings("ConstantConditions")
        void bind(CardOrderInfo info) {
            Glide.with(mIvImage.getContext())
                    .load(info.getGoodsImage())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .bitmapTransform(new CircleCropTransformation(mIvImage.getContext()))
                    .into(mIvImage);

            mTvName.setText(info.getGoodsName());
            mTvStoreName.setText(info.getSellerStoreName());

            // The count line follows the adapter's showCount flag. When it is shown it holds a
            // fixed string, not use counts.
            mTvCount.setVisibility(showCount ? View.VISIBLE : View.GONE);
            mTvCount.setText(R.string.app_card_order_details_pay);

            // A pay row never shows the order's own card number. It formats the
            // app_card_order_code_fake resource in groups of four instead.
            String cardNo = mTvCode.getResources().getString(R.string.app_card_order_code_fake);
            mTvCode.setText(ShopUtils.formatGroupedByFour(cardNo));

            // Pay rows have no validity period, so this line is always hidden.
            mTvValidity.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION if the row has left the adapter.
            // The value is passed to the listener unchanged.
            payListener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * 使用界面
     */
    static class UseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_image) ImageView mIvImage;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_store_name) TextView mTvStoreName;
        @BindView(R.id.tv_count) TextView mTvCount;
        @BindView(R.id.tv_card_code) TextView mTvCode;
        @BindView(R.id.tv_validity) TextView mTvValidity;
        @BindView(R.id.btn_use) Button mBtnUse;
        @BindView(R.id.btn_reserve) Button mBtnReserve;

        private OnItemClickListener useListener;
        private OnItemClickListener reserveListener;

        public UseViewHolder(View itemView) {
            super(itemView);
            // Both buttons share this holder as their click listener, and onClick tells them apart
            // by view id.
            ButterKnife.bind(this, itemView);
            mBtnUse.setOnClickListener(this);
            mBtnReserve.setOnClickListener(this);
        }

        @SuppressWarnings("ConstantConditions")
        void bind(CardOrderInfo info) {
            Glide.with(mIvImage.getContext())
                    .load(info.getGoodsImage())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .bitmapTransform(new CircleCropTransformation(mIvImage.getContext()))
                    .into(mIvImage);

            mTvName.setText(info.getGoodsName());
            mTvStoreName.setText(info.getSellerStoreName());

            // The used count is total minus remaining. For example, a total of 10 with 3 remaining
            // fills the resource with 7 and 10.
            int use = info.getTotalTimes() - info.getResidueTimes();
            String countText = mTvCount.getResources()
                    .getString(R.string.app_card_order_use_count, use, info.getTotalTimes());
            mTvCount.setText(countText);

            // Shows the order's real card number, split into groups of four by
            // ShopUtils.formatGroupedByFour.
            String code = info.getCardNumber();
            mTvCode.setText(ShopUtils.formatGroupedByFour(code));

            // Start and end times are multiplied by 1000L, so they are treated as seconds and
            // converted to the milliseconds Date expects. The long literal keeps the product in
            // long arithmetic. Both dates are formatted as yyyy-MM-dd.
            String start = DateUtil.formatDate(new Date(info.getStartTime() * 1000L), "yyyy-MM-dd");
            String end = DateUtil.formatDate(new Date(info.getEndTime() * 1000L), "yyyy-MM-dd");
            String validityText = mTvValidity.getResources()
                    .getString(R.string.app_card_order_validity, start, end);
            mTvValidity.setText(validityText);
        }

        @Override
        public void onClick(View v) {
            // Clicks from any view other than the two buttons fall through the switch and are
            // ignored.
            switch (v.getId()) {
                case R.id.btn_use:
                    useListener.onItemClick(v, getAdapterPosition());
                    break;
                case R.id.btn_reserve:
                    reserveListener.onItemClick(v, getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * 失效界面
     */
    static class InvalidViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_image) ImageView mIvImage;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_store_name) TextView mTvStoreName;
        @BindView(R.id.tv_count) TextView mTvCount;
        @BindView(R.id.tv_card_code) TextView mTvCode;
        @BindView(R.id.tv_validity) TextView mTvValidity;
        @BindView(R.id.btn_delete) Button mBtnDelete;

        private OnItemClickListener deleteListener;
        private boolean showCount;

        public InvalidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mBtnDelete.setOnClickListener(this);
        }

        @SuppressWarnings("ConstantConditions")
        void bind(CardOrderInfo info) {
            Glide.with(mIvImage.getContext())
                    .load(info.getGoodsImage())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .bitmapTransform(new CircleCropTransformation(mIvImage.getContext()))
                    .into(mIvImage);

            mTvName.setText(info.getGoodsName());
            mTvStoreName.setText(info.getSellerStoreName());

            // A status-50 row behaves like a pay row: the count line follows showCount with fixed
            // text. Any other status always sets the line visible with used/total counts. The
            // explicit VISIBLE is needed because a recycled holder may have been hidden by an
            // earlier status-50 bind.
            if (info.getStatus() == 50) {
                mTvCount.setVisibility(showCount ? View.VISIBLE : View.GONE);
                mTvCount.setText(R.string.app_card_order_details_close);
            } else {
                mTvCount.setVisibility(View.VISIBLE);
                int use = info.getTotalTimes() - info.getResidueTimes();
                String countText = mTvCount.getResources()
                        .getString(R.string.app_card_order_use_count, use, info.getTotalTimes());
                mTvCount.setText(countText);
            }

            // A null or empty card number falls back to the fake code resource before it is
            // grouped by four.
            String code = info.getCardNumber();
            if (TextUtils.isEmpty(code)) {
                code = mTvCode.getResources().getString(R.string.app_card_order_code_fake);
            }
            mTvCode.setText(ShopUtils.formatGroupedByFour(code));

            // Visibility is set in both branches because the same holder is reused across
            // statuses. Only non-50 rows get the yyyy-MM-dd validity dates, computed from seconds
            // multiplied by 1000L.
            if (info.getStatus() == 50) {
                mTvValidity.setVisibility(View.GONE);
            } else {
                mTvValidity.setVisibility(View.VISIBLE);
                String start = DateUtil.formatDate(new Date(info.getStartTime() * 1000L), "yyyy-MM-dd");
                String end = DateUtil.formatDate(new Date(info.getEndTime() * 1000L), "yyyy-MM-dd");
                String validityText = mTvValidity.getResources()
                        .getString(R.string.app_card_order_validity, start, end);
                mTvValidity.setText(validityText);
            }
        }

        @Override
        public void onClick(View v) {
            // Only hands the position to the delete listener. Removing the order and refreshing
            // the list is up to the caller.
            deleteListener.onItemClick(v, getAdapterPosition());
        }
    }
}
