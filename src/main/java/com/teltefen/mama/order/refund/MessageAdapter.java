/*
 * Turns a list of refund messages into cards that show the time, sender, phase and text, coloured
 * by the sender's role. setMessages keeps the caller's list by reference and refreshes, so later
 * changes to that list appear on the next notifyDataSetChanged. The item count is zero until a
 * list is set. onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder,
 * which inflate the item layout and copy one message into a ViewHolder.
 */
package com.teltefen.mama.order.refund;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.order.entity.RefundMessage;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter {

    /**
     * Null until setMessages is called; the field holds the caller's list itself, not a copy.
     */
    private List<RefundMessage> mMessageList;

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view type is built by createHolder, so the holder passed here is always this
        // class's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the list is empty before the first load.
        return mMessageList == null ? 0 : mMessageList.size();
    }

    public void setMessages(List<RefundMessage> messages) {
        mMessageList = messages;
        super.notifyDataSetChanged();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the item itself while the parent's
        // layout params still apply.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_refund_message, parent, false));
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bind(mMessageList.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_message)
        CardView mCardView;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(RefundMessage message) {
            // The created-at value is in seconds. Multiplying by 1000L forces long arithmetic for
            // the milliseconds Date expects: 90 becomes 90000. The pattern shows month, day, hour
            // and minute, with no year.
            mTvTime.setText(DateUtil.formatDate(new Date(message.getCreatedAt() * 1000L), "MM-dd HH:mm"));
            mTvName.setText(message.getOwnerName());
            mTvStatus.setText(message.getRefundPhase());
            mTvContent.setText(message.getContent());

            // Role 1 gets the buyer background with normal text colour; roles 2, 3 and 4 get their
            // own backgrounds with white text. Any other role changes nothing, so a recycled card
            // keeps the colours of the message it showed before.
            switch (message.getOwnerRole()) {
                case 1:
                    // 消费者方
                    mCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.app_refund_message_buyer));
                    mTvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorNormal));
                    mTvContent.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorNormal));
                    break;
                case 2:
                    // 商家方
                    mCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.app_refund_message_seller));
                    mTvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorWhite));
                    mTvContent.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorWhite));
                    break;
                case 3:
                    // 子商家方
                    mCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.app_refund_message_seller_son));
                    mTvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorWhite));
                    mTvContent.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorWhite));
                    break;
                case 4:
                    // 平台方
                    mCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.app_refund_message_platform));
                    mTvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorWhite));
                    mTvContent.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorWhite));
                    break;
                default:
                    break;
            }
        }
    }
}
