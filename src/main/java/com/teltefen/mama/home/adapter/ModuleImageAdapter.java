/*
 * Shows a list of module items as a column of full-width images, one row per item, each scaled to
 * keep its aspect ratio and opening the item's link when tapped. The adapter supplies a vlayout
 * linear helper with a 10 dp divider and inflates one image row per position. It hands each item
 * to its holder's bind, which sizes the view, loads the picture with Glide and keeps the item for
 * the click.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.UrlRouter;
import com.teltefen.mama.home.entity.ModuleItem;

import java.util.List;

/**
 * 自定义图片适配器
 *
 */
public class ModuleImageAdapter extends BaseHomeAdapter<ModuleImageAdapter.ImageViewHolder> {

    private LinearLayoutHelper mLayoutHelper;
    private List<ModuleItem> mModuleItemList;

    public ModuleImageAdapter(Context context, List<ModuleItem> moduleItemList) {
        super(context);
        mModuleItemList = moduleItemList;
        // The list must not be null, since its size is read here; the helper keeps this count, so
        // the list is expected to keep the same size for the adapter's life.
        mLayoutHelper = new LinearLayoutHelper(ScreenUtil.dp2px(10.0F), mModuleItemList.size());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(getLayoutInflater().inflate(R.layout.home_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(mModuleItemList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed type, so all rows share one kind of holder.
        return 8;
    }

    @Override
    public int getItemCount() {
        return mModuleItemList.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mImageView;

        private ModuleItem mModuleItem;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated layout must itself be an ImageView, or this cast throws.
            mImageView = (ImageView) itemView;
            // The listener is set once per holder; clicks read whatever item bind stored last, so
            // a recycled row opens the link of its current item.
            itemView.setOnClickListener(this);
        }

        public void bind(ModuleItem moduleItem) {
            // The item is stored before the null check, so a null item also leaves the click with
            // nothing to open.
            mModuleItem = moduleItem;
            if (mModuleItem == null) {
                return;
            }

            int w = moduleItem.getImageWidth();
            int h = moduleItem.getImageHeight();

            // 按屏幕宽度等比缩放图片高度
            int width = ScreenUtil.screenWidth;
            // The height keeps the aspect ratio at full screen width. For example, a 750x300 image
            // on a 1080 px screen gives 300*1080/750 = 432. A width of 0 (none in the server's
            // data) keeps the layout's wrap_content height. The multiply is done before the divide,
            // so a large h times the width can overflow int.
            int height = w == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : h * width / w;

            ViewUtil.setSizeAndLayout(mImageView, width, height);

            // The same drawable shows while loading and on failure, and dontAnimate turns off the
            // default transition.
            Glide.with(mImageView.getContext())
                    .load(mModuleItem.getPicUrl())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .into(mImageView);
        }

        @Override
        public void onClick(View v) {
            if (mModuleItem == null) {
                return;
            }

            UrlRouter.openUrl(mModuleItem.getLinkUrl());
        }

    }

}
