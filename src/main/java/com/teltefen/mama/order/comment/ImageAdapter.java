/*
 * Shows up to three images in a grid and adds an add cell after them while there are fewer than
 * three. The item count and each view type come from the current list size: type 1 is an image
 * cell and type 2 the add cell. Clicking an image reports a preview, and clicking its delete area
 * reports a delete, each with the cell position; the add cell passes the raw click on.
 */
package com.teltefen.mama.order.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;

import java.util.List;

/**
 * 图片适配器
 */
public class ImageAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, and null is treated as zero images, which shows only the add cell.
     */
    private List<String> mImageList;

    private OnItemClickListener deleteListener;
    private OnItemClickListener previewListener;
    private View.OnClickListener addClickListener;

    public ImageAdapter(Context context) {
        super(context);
    }

    public void setImageList(List<String> mImageList) {
        this.mImageList = mImageList;
        super.notifyDataSetChanged();
    }

    public void setPreviewListener(OnItemClickListener previewListener) {
        this.previewListener = previewListener;
    }

    public void setDeleteListener(OnItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @Override
    public int getItemCount() {
        int size = mImageList != null ? mImageList.size() : 0;
        // 0 images give 1 item, 2 give 3 (two images and the add cell), 3 give 3, and 4 give 4
        // with no add cell.
        return size < 3 ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        int size = mImageList != null ? mImageList.size() : 0;
        if (size < 3) {
            // With 2 images, positions 0 and 1 are type 1 and position 2 is the add cell.
            return position < size ? 1 : 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 becomes the add cell.
        if (viewType != 1) {
            AddButtonHolder buttonHolder = new AddButtonHolder(getLayoutInflater().inflate(R.layout.app_item_order_comment_button, parent, false));
            // Listeners are copied at creation, so they must be set before the grid builds cells.
            buttonHolder.clickListener = addClickListener;
            return buttonHolder;
        }

        ImageViewHolder holder = new ImageViewHolder(getLayoutInflater().inflate(R.layout.app_item_order_comment_image, parent, false));
        holder.deleteListener = deleteListener;
        holder.previewListener = previewListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add cell has no data, so only image cells are bound.
        switch (getItemViewType(position)) {
            case 1:
                ((ImageViewHolder) holder).bindImage(mImageList.get(position));
                break;
            default:

                break;
        }
    }

    private static class AddButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View.OnClickListener clickListener;
        private int itemSize;

        public AddButtonHolder(View itemView) {
            super(itemView);

            // Three equal squares fill the screen width less 40dp; on a 1080px screen where
            // dp2px(40) is 120, each is (1080 - 120) / 3 = 320px.
            itemSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(40.0F)) / 3;

            itemView.setOnClickListener(this);
            ViewUtil.setSizeAndLayout(itemView, itemSize, itemSize);
        }

        @Override
        public void onClick(View v) {
            clickListener.onClick(v);
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener deleteListener;
        private OnItemClickListener previewListener;

        private int itemSize;

        private ImageView mIvImage;

        public ImageViewHolder(View itemView) {
            super(itemView);

            itemSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(40.0F)) / 3;

            mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
            mIvImage.setOnClickListener(this);

            // The image and the delete area share one handler, which onClick tells apart by view
            // id.
            itemView.findViewById(R.id.layout_delete).setOnClickListener(this);
            ViewUtil.setSizeAndLayout(itemView, itemSize, itemSize);
        }

        void bindImage(String image) {
            Glide.with(mIvImage.getContext()).load(image)
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate().into(mIvImage);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_image:
                    previewListener.onItemClick(v, getAdapterPosition());
                    break;
                case R.id.layout_delete:
                    deleteListener.onItemClick(v, getAdapterPosition());
                    break;
            }
        }
    }
}
