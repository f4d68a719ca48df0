/*
 * Shows a list of CardContent items, one row each, with image, name, price, star score, comment
 * count and description. The list comes in through setContentList and is read on demand.
 * onCreateViewHolder and onBindViewHolder delegate to the public create and bind methods, which
 * use one row layout whatever the view type.
 */
package com.teltefen.mama.goods.card;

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

public class CardItemAdapter extends BaseRecyclerAdapter {

    /**
     * Held by reference and may be null. setContentList does not notify the view, so callers must
     * request a refresh after changing the list.
     */
    private List<CardContent> contentList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        return createItemViewHolder(parentView, viewType);
    }

    public CardItemAdapter(Context context) {
        super(context);
    }

    public void setContentList(List<CardContent> contentList) {
        this.contentList = contentList;
    }

    public ViewHolder createItemViewHolder(ViewGroup parentView, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_card_item, parentView, false));
    }

    /**
     * The RecyclerView only asks for positions below getItemCount, so contentList is non-null here
     * and the index is in range.
     */
    public void bindItemViewHolder(ViewHolder holder, int position) {
        holder.bindData(contentList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no row is bound before setContentList is called.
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
        @BindView(R.id.tv_des)
        TextView mTvDes;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(CardContent content) {
            // 图片.
            Glide.with(mIvImage.getContext())
                    .load(content.getPicUrl())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .dontAnimate()
                    .into(mIvImage);
            mTvName.setText(content.getName());
            // 价格.
            String goodsPriceText = mTvPrice.getResources().getString(R.string.app_card_item_price,
                    FormatUtil.formatCurrency(content.getPrice() / 100d));
            mTvPrice.setText(goodsPriceText);

            // 评分.
            mRatingBar.setRating(content.getScore());
            // 评论数.
            String ratingText = mTvRating.getResources().getString(R.string.app_card_item_rating_count,
                    content.getCommentCount());
            mTvRating.setText(ratingText);
            // des.
            mTvDes.setText(content.getDesc());


        }
    }

}
