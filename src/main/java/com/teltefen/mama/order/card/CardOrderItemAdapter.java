/*
 * Adapts a list of CardOrderItem for a RecyclerView; each row shows a picture, a name, reserve and
 * use dates, a status text and up to two buttons. setData supplies the items and a fallback
 * picture, and onCreateViewHolder and onBindViewHolder delegate to newViewHolder and
 * bindViewHolder, which leave the per-row work to ViewHolder.bind. A button tap goes from the
 * holder to the primary or secondary listener along with the row's adapter position, and getItem
 * lets the caller map that position back to an item.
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
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.order.card.entity.CardOrderItem;

import java.util.Date;
import java.util.List;

public class CardOrderItemAdapter extends BaseRecyclerAdapter {
    /**
     * Picture used for items whose content id is null, empty or "0"; items with content use their
     * own content picture instead.
     */
    private String picPrefix;
    private List<CardOrderItem> mOrderItems;
    private OnItemClickListener secondaryClickListener;
    private OnItemClickListener primaryClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    public CardOrderItemAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the values; the caller has to notify the adapter before rows change.
     */
    public void setData(String picPrefix, List<CardOrderItem> items) {
        this.picPrefix = picPrefix;
        mOrderItems = items;
    }

    public void setSecondaryClickListener(OnItemClickListener listener) {
        secondaryClickListener = listener;
    }

    public void setPrimaryClickListener(OnItemClickListener listener) {
        primaryClickListener = listener;
    }

    public CardOrderItem getItem(int position) {
        return mOrderItems.get(position);
    }

    /**
     * Listeners are copied into each holder when it is created, so set them before the first
     * holder exists; a later set reaches only holders created after it.
     */
    public ViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder holder = new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_card_order_item, viewGroup, false));
        holder.secondaryListener = secondaryClickListener;
        holder.primaryListener = primaryClickListener;
        return holder;
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        holder.bind(picPrefix, mOrderItems.get(position));
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list.
        return mOrderItems == null ? 0 : mOrderItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_goods)
        ImageView mIvImage;
        @BindView(R.id.tv_goods_name)
        TextView mTvName;
        @BindView(R.id.tv_goods_status)
        TextView mTvStatus;
        @BindView(R.id.tv_reserve_time)
        TextView mTvReserveTime;
        @BindView(R.id.tv_use_time)
        TextView mTvUseTime;

        @BindView(R.id.btn_primary)
        Button mBtnPrimary;
        @BindView(R.id.btn_secondary)
        Button mBtnSecondary;

        private OnItemClickListener secondaryListener;
        private OnItemClickListener primaryListener;

        public ViewHolder(View itemView) {
            super(itemView);

            // Must come before the setOnClickListener calls, which need the button fields filled.
            ButterKnife.bind(this, itemView);
            mBtnPrimary.setOnClickListener(this);
            mBtnSecondary.setOnClickListener(this);
        }

        public void bind(String prefix, CardOrderItem item) {
            // Items without content show the goods name and the given picture
            String contentId = item.getContentId();
            // Null, empty and "0" all count as no content: contentId "0" shows getGoodsName() with
            // the adapter's picture, while "17" shows getContentName() with getContentPic().
            boolean isEmptyItem = TextUtils.isEmpty(contentId) || "0".equals(contentId);
            if (isEmptyItem) {
                mTvName.setText(item.getGoodsName());
            } else {
                // Only this call's local prefix is replaced, so the adapter's picPrefix stays the
                // same for other rows.
                prefix = item.getContentPic();
                mTvName.setText(item.getContentName());
            }

            // prefix, now either the adapter's picture or the item's content picture, is passed
            // into this chain together with default_failed_goods and finally mIvImage.
            Glide.with(mIvImage.getContext()).load(prefix)
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate().into(mIvImage);

            // Multiplying by 1000L treats the stored time as seconds and gives milliseconds in
            // long arithmetic, so 1500000000 becomes 1500000000000 without int overflow.
            String reserve = DateUtil.formatDate(new Date(item.getReserveTime() * 1000L), "yyyy-MM-dd");
            reserve = mTvReserveTime.getResources().getString(R.string.app_card_order_item_reserve_time, reserve);
            mTvReserveTime.setText(reserve);

            String use = DateUtil.formatDate(new Date(item.getUseTime() * 1000L), "yyyy-MM-dd");
            use = mTvUseTime.getResources().getString(R.string.app_card_order_item_use_time, use);
            mTvUseTime.setText(use);

            // Applies only to the reserve date and, for status 10, the secondary button: status 10
            // on a no-content item shows only the to-use button and hides the reserve date and the
            // reserve button.
            int visible = isEmptyItem ? View.GONE : View.VISIBLE;
            // 10: to use, 20: used, 30: commented, 40: timed out
            switch (item.getStatus()) {
                case 10:
                    mTvStatus.setText(R.string.app_card_order_item_use);
                    mBtnPrimary.setVisibility(View.VISIBLE);
                    mBtnPrimary.setText(R.string.app_card_order_item_to_use);
                    mTvReserveTime.setVisibility(visible);
                    mBtnSecondary.setVisibility(visible);
                    mBtnSecondary.setText(R.string.app_card_order_item_to_reserve);
                    mTvUseTime.setVisibility(View.GONE);
                    break;
                case 20:
                    mTvStatus.setText(R.string.app_card_order_item_used);
                    mBtnPrimary.setVisibility(View.GONE);
                    mTvReserveTime.setVisibility(visible);
                    mBtnSecondary.setVisibility(View.VISIBLE);
                    mBtnSecondary.setText(R.string.app_card_order_item_to_comment);
                    mTvUseTime.setVisibility(View.VISIBLE);
                    break;
                case 30:
                    mTvStatus.setText(R.string.app_card_order_item_comment);
                    mBtnPrimary.setVisibility(View.GONE);
                    mTvReserveTime.setVisibility(visible);
                    mBtnSecondary.setVisibility(View.VISIBLE);
                    mBtnSecondary.setText(R.string.app_card_order_item_see_comment);
                    mTvUseTime.setVisibility(View.VISIBLE);
                    break;
                case 40:
                    mTvStatus.setText(R.string.app_card_order_item_timeout);
                    mBtnPrimary.setVisibility(View.VISIBLE);
                    mBtnPrimary.setText(R.string.app_card_order_item_to_reserve);
                    mTvReserveTime.setVisibility(visible);
                    mBtnSecondary.setVisibility(View.GONE);
                    mTvUseTime.setVisibility(View.GONE);
                    break;
                // Any other status leaves the status text and every visibility as they were.
                default:
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Both buttons share this handler; the listener receives the holder's current adapter
            // position, which follows inserts and removals made after binding.
            if (v == mBtnPrimary) {
                primaryListener.onItemClick(v, getAdapterPosition());
            } else if (v == mBtnSecondary) {
                secondaryListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
