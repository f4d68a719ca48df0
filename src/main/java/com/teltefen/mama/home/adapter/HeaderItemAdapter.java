/*
 * Feeds a RecyclerView with header rows, one per ModuleItem, each showing a picture and a name and
 * opening the item's link when tapped. setModuleItems swaps in a new list and asks for a full
 * refresh, and the row count comes from that list. Every position has the same view type, so rows
 * are always created and bound through HeaderItemViewHolder. The holder keeps the last bound item
 * so its click handler can read the link.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.R2;
import com.teltefen.mama.home.UrlRouter;
import com.teltefen.mama.home.entity.ModuleItem;

import java.util.List;

public class HeaderItemAdapter extends BaseRecyclerAdapter {

    private List<ModuleItem> moduleItems;

    public HeaderItemAdapter(Context context) {
        super(context);
    }

    public void setModuleItems(List<ModuleItem> moduleItems) {
        this.moduleItems = moduleItems;
        // Without this notify, RecyclerView would keep drawing rows from the old list.
        super.notifyDataSetChanged();
    }

    public HeaderItemViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderItemViewHolder(getLayoutInflater().inflate(R.layout.home_header_item, parent, false));
    }

    public void bindHeaderViewHolder(HeaderItemViewHolder holder, int position) {
        holder.bindModuleItem(moduleItems.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setModuleItems has been called with a list, so no bind is attempted
        // against a null list.
        return moduleItems == null ? 0 : moduleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((HeaderItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    static class HeaderItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R2.id.iv_image)
        ImageView mImageView;
        @BindView(R2.id.tv_title)
        TextView mTextView;

        private ModuleItem moduleItem;

        public HeaderItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int space = ScreenUtil.dp2px(8.0F);
            // The image edge is one fifth of the screen width minus five 8dp gaps. For example,
            // with a 1080 px screen and 8dp = 24 px this is 216 − 120 = 96 px. It is computed once
            // per holder, not on every bind.
            int size = (ScreenUtil.screenWidth / 5) - space * 5;
            ViewUtil.setSize(mImageView, size, size);

            itemView.setOnClickListener(this);
        }

        public void bindModuleItem(ModuleItem moduleItem) {
            this.moduleItem = moduleItem;
            // A null entry hides the whole row instead of leaving a recycled row showing the
            // previous item.
            if (this.moduleItem == null) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            mTextView.setText(this.moduleItem.getName());

            Glide.with(mImageView.getContext())
                    .load(this.moduleItem.getPicUrl())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .fitCenter()
                    .into(mImageView);
        }

        @Override
        public void onClick(View v) {
            if (moduleItem == null) {
                return;
            }
            UrlRouter.openUrl(moduleItem.getLinkUrl());
        }
    }

}
