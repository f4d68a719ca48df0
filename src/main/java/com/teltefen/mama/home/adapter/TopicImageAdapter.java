/*
 * Shows a module's background image as one home-list row that opens the module's link when tapped.
 * The adapter always reports one item, binds the module given at construction, and uses a single
 * SingleLayoutHelper.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.UrlRouter;
import com.teltefen.mama.home.entity.Module;

/**
 * 图片
 */
public class TopicImageAdapter extends BaseHomeAdapter<TopicImageAdapter.ImageViewHolder> {

    private Module module;
    private SingleLayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindImageViewHolder(holder, position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    public TopicImageAdapter(Context context, Module module) {
        super(context);
        this.module = module;
        // One helper instance, returned by every onCreateLayoutHelper call.
        layoutHelper = new SingleLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(getLayoutInflater().inflate(R.layout.home_topic_image_item, parent, false));
    }

    public void bindImageViewHolder(ImageViewHolder holder, int position) {
        holder.bindModule(module);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 5 for this row.
        return 5;
    }

    /**
     * ViewHolder
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Module module;

        @BindView(R.id.iv_image) ImageView mImageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener reads the module set by the last bindModule call.
            itemView.setOnClickListener(this);
        }

        void bindModule(Module module) {
            this.module = module;
            // The image is decoded as a bitmap no larger than the screen size from ScreenUtil,
            // then fit-centered in the view, which keeps its aspect ratio and avoids loading an
            // oversized background.
            Glide.with(mImageView.getContext())
                    .load(this.module.getBackgroundImage())
                    .asBitmap()
                    .override(ScreenUtil.screenWidth, ScreenUtil.screenHeight)
                    .atMost()
                    .fitCenter()
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .into(mImageView);
        }

        @Override
        public void onClick(View v) {
            // The link is routed whatever its value; no empty check is made here.
            UrlRouter.openUrl(module.getLinkUrl());
        }
    }
}
