/*
 * Shows store promotions in a RecyclerView, one row per StorePromotion. setPromotions keeps the
 * list reference it is given, so later changes to that same list show up once the adapter is
 * notified. Each row is inflated in onCreateViewHolder and filled by ViewHolder.bind.
 */
package com.teltefen.mama.mine.promotion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.mine.entity.StorePromotion;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListAdapter extends BaseRecyclerAdapter<ListAdapter.ViewHolder> {

    /**
     * Null until setPromotions is first called; getItemCount treats null as zero rows, so binding
     * never reads it then.
     */
    private List<StorePromotion> mPromotionList;

    public ListAdapter(Context context) {
        super(context);
    }

    public void setPromotions(List<StorePromotion> promotionList) {
        mPromotionList = promotionList;
        // Every row is redrawn, since the new list may differ from the old one in size and order.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_promition, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mPromotionList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPromotionList == null ? 0 : mPromotionList.size();
    }

    /**
     * Holds the four text views of one row, looked up by id when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_time_limit)
        TextView mTvTimeLimit;
        @BindView(R.id.tv_time_phone)
        TextView mTvPhone;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        void bind(StorePromotion promotion) {
            mTvStoreName.setText(promotion.getStoreName());

            // Each content line gets a "* " prefix and the lines are joined with newlines, so
            // ["A", "B"] shows as "* A\n* B"; an empty list shows empty text.
            List<String> contentList = promotion.getContentList();
            List<String> newList = new ArrayList<>();
            for (int i = 0; i < contentList.size(); i++) {
                newList.add("* " + contentList.get(i));
            }

            String content = TextUtils.join("\n", newList);
            mTvContent.setText(content);
            // Start and end dates are given in seconds.
            String timeLimit = DateUtil.formatDate(new Date(promotion.getStartDate() * 1000L), "yyyy.MM.dd") + "-"
                    + DateUtil.formatDate(new Date(promotion.getEndDate() * 1000L), "yyyy.MM.dd");
            // The 1000L literal makes the millisecond product a long even if the getters return
            // int; both ends use yyyy.MM.dd, joined by a hyphen.
            mTvTimeLimit.setText(timeLimit);
            mTvPhone.setText(promotion.getMobile());
        }
    }

}
