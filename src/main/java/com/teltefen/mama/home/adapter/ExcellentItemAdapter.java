/*
 * Lists store items as cells with a square logo, a store name and a rating, and opens the store's
 * details route when a cell is tapped. The adapter keeps the list it was given, and each bind
 * hands one ModuleItem to an ItemViewHolder. The holder stores that item so the click handler acts
 * on the item from the last bind.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.entity.ModuleItem;

import java.util.List;

/**
 * 优秀店铺条目
 *
 */

public class ExcellentItemAdapter extends BaseRecyclerAdapter {

    static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_store_logo)
        ImageView mImageView;
        @BindView(R.id.tv_store_name)
        TextView mTextView;
        @BindView(R.id.rating_bar_store_rating)
        RatingBar mRatingBar;

        private ModuleItem item;
        /**
         * The logo edge in pixels is a third of the screen width after 40dp is taken off; for a
         * 1080px screen where 40dp is 120px, (1080 - 120) / 3 = 320.
         */
        private int itemSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(40.0F)) / 3;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(40.0F)) / 3;
            ViewUtil.setSize(mImageView, itemSize, itemSize);
            itemView.setOnClickListener(this);
        }

        public void bind(ModuleItem item) {
            this.item = item;
            if (this.item == null) {
                // A null entry hides its cell. The VISIBLE call below undoes this when a recycled
                // holder later gets a real item.
                itemView.setVisibility(View.GONE);
                return;
            }

            itemView.setVisibility(View.VISIBLE);
            // The override asks Glide for an image at the logo's own square size, and the same
            // placeholder shows while loading and on error.
            Glide.with(mImageView.getContext())
                    .load(item.getPicUrl())
                    .dontAnimate()
                    .placeholder(R.drawable.default_failed_store)
                    .error(R.drawable.default_failed_store)
                    .override(itemSize, itemSize)
                    .into(mImageView);
            mTextView.setText(item.getStoreName());
            mRatingBar.setRating(item.getCommentScore());
        }

        @Override
        public void onClick(View v) {
            // Taps on a cell that has no item do nothing.
            if (item == null) {
                return;
            }

            ARouter.getInstance()
                    .build("/app/store/details")
                    .withString("KEY_INPUT_STORE_ID", item.getId())
                    .navigation();
        }
    }

    private List<ModuleItem> items;

    public ExcellentItemAdapter(Context context, List<ModuleItem> items) {
        super(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holder is bound and items.get is never reached.
        return items == null ? 0 : items.size();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View itemView = getLayoutInflater()
                .inflate(R.layout.home_excellent_store_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
