/*
 * Feeds a vlayout section with notice rows, one per ModuleItem, each showing a banner image and a
 * title and opening the item's redirect URL when tapped. The list is given once, at construction.
 * Every position has the same view type, so rows are always created and bound through
 * BannerViewHolder. That holder keeps the bound item for its click handler.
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

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.R2;
import com.teltefen.mama.home.UrlRouter;
import com.teltefen.mama.home.entity.ModuleItem;

import java.util.List;

public class NoticeAdapter extends BaseHomeAdapter {

    private LinearLayoutHelper layoutHelper;
    private List<ModuleItem> mModuleItemList;

    public NoticeAdapter(Context context, List<ModuleItem> moduleItemList) {
        super(context);
        this.mModuleItemList = moduleItemList;
        // Rows are laid out in a single column with a 10dp divider height between them.
        layoutHelper = new LinearLayoutHelper(ScreenUtil.dp2px(10.0F));
    }

    /**
     * 获取布局帮助类。
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BannerViewHolder createBannerViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(getLayoutInflater().inflate(R.layout.home_notice, parent, false));
    }

    public void bindBannerViewHolder(BannerViewHolder holder, int position) {
        holder.bindModuleItem(mModuleItemList.get(position));
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor.
        return mModuleItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same constant is returned for every position, and onCreateViewHolder ignores
        // viewType.
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createBannerViewHolder is the only source of holders here.
        bindBannerViewHolder((BannerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerViewHolder(parent, viewType);
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R2.id.iv_image)
        ImageView mImageView;
        @BindView(R2.id.tv_bullet)
        TextView mTextView;

        private ModuleItem moduleItem;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The image size is fixed once per holder in the constructor, since it does not depend
            // on the bound item.
            ViewUtil.setScaledSize(mImageView, 80, 80, 1080);

            itemView.setOnClickListener(this);
        }

        public void bindModuleItem(ModuleItem moduleItem) {
            this.moduleItem = moduleItem;
            // A null item hides the row, and the stored null makes later taps do nothing.
            if (this.moduleItem == null) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            // These rows show getTitle() and getBannerUrl(), while the header rows use getName()
            // and getPicUrl().
            mTextView.setText(this.moduleItem.getTitle());

            Glide.with(mImageView.getContext())
                    .load(this.moduleItem.getBannerUrl())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .into(mImageView);
        }

        @Override
        public void onClick(View v) {
            if (moduleItem == null) {
                return;
            }
            // Taps open getRedirectUrl() through UrlRouter.
            UrlRouter.openUrl(moduleItem.getRedirectUrl());
        }
    }
}
