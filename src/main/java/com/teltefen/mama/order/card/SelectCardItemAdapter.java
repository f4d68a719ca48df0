/*
 * Shows a list of CardContent entries in a RecyclerView, each row with a picture, name, price,
 * rating and comment count. The list is handed in through setContentList and read on every bind,
 * so the caller must notify the adapter after replacing it. Until a list is set, getItemCount
 * reports zero. onCreateViewHolder inflates one row whose ViewHolder binds its own views, and
 * onBindViewHolder passes the entry at that position to ViewHolder.bind.
 */
package com.teltefen.mama.order.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.goods.entity.CardContent;

import java.util.List;

public class SelectCardItemAdapter extends BaseRecyclerAdapter {
    private List<CardContent> contentList;

    public SelectCardItemAdapter(Context context) {
        super(context);
    }

    public void setContentList(List<CardContent> contentList) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // on the next bind.
        this.contentList = contentList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItemHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_card_select_content, parent, false));
    }

    public void bindItemHolder(ViewHolder holder, int position) {
        CardContent content = contentList.get(position);
        holder.bind(content);
    }

    @Override
    public int getItemCount() {
        return contentList == null ? 0 : contentList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView mIvImage;

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_price)
        TextView mTvPrice;

        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;

        @BindView(R.id.tv_comment)
        TextView mTvRating;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(CardContent content) {
            // Loads the picture asynchronously into mIvImage, with the default avatar shown while
            // loading and if loading fails. dontAnimate makes a recycled row switch image without
            // a transition.
            Glide.with(mIvImage.getContext())
                    .load(content.getPicUrl())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .dontAnimate()
                    .into(mIvImage);

            mTvName.setText(content.getName());

            // price is stored in cents
            double price = content.getPrice() / 100D;
            // For example, a stored price of 1250 becomes 12.5, which FormatUtil formats before it
            // is inserted into the price string resource.
            String pString = mTvPrice.getResources().getString(R.string.app_card_item_price, FormatUtil.formatCurrency(price));
            mTvPrice.setText(pString);

            mRatingBar.setRating(content.getScore());

            String commentString = mTvRating.getResources().getString(R.string.app_card_item_rating_count, content.getCommentCount());
            mTvRating.setText(commentString);
        }
    }
}
