/*
 * Shows a grid of up to three image URLs, with an add button in the last cell while fewer than
 * three images are present. View type 1 is an image cell and view type 2 is the add cell, and both
 * are worked out from the list size alone. Image taps and delete taps report the holder position
 * to two separate listeners, and the add cell calls a plain click listener. All listeners are
 * copied into holders when the holders are created, so they have to be set before the first
 * layout.
 */
package com.teltefen.mama.join;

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

public class PlatformImageAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<String> imageList;

    private OnItemClickListener imageClickListener;
    private OnItemClickListener deleteListener;
    private View.OnClickListener addClickListener;

    public PlatformImageAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the list and redraws the whole grid; null shows only the add cell.
     */
    public void setImages(List<String> imageList) {
        this.imageList = imageList;
        super.notifyDataSetChanged();
    }

    public void setImageClickListener(OnItemClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setDeleteListener(OnItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @Override
    public int getItemCount() {
        // Examples: null gives 1 cell, the add cell alone; 2 images give 3 cells; 3 images give 3
        // cells and no add cell.
        int size = imageList != null ? imageList.size() : 0;
        // an extra slot for the add button while fewer than 3 images are present
        return size < 3 ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        int size = imageList != null ? imageList.size() : 0;
        // 1: image item, 2: add button
        if (size < 3) {
            // Example with 2 images: positions 0 and 1 are images and position 2 is the add cell.
            return position < size ? 1 : 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets the add-button layout.
        if (viewType != 1) {
            AddButtonViewHolder viewHolder = new AddButtonViewHolder(getLayoutInflater().inflate(R.layout.app_item_join_platform_button, parent, false));
            // Holders keep this value, so changing the add listener later does not reach cells
            // that already exist.
            viewHolder.clickListener = addClickListener;
            return viewHolder;
        } else {
            ImageViewHolder viewHolder = new ImageViewHolder(getLayoutInflater().inflate(R.layout.app_item_join_platform_image, parent, false));
            viewHolder.deleteListener = deleteListener;
            viewHolder.imageClickListener = imageClickListener;
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is worked out again from the position. The add cell needs no binding, so only
        // type 1 reads from the list.
        int type = getItemViewType(i);
        switch (type) {
            case 1:
                ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
                imageViewHolder.bindImage(imageList.get(i));
                break;
        }
    }

    private static class AddButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Square cells, three to a row. Example: a 1080 px wide screen with 40 dp equal to 120 px
         * gives (1080 - 120) / 3 = 320 px per side.
         */
        private int itemSize = (ScreenUtil.SCREEN_WIDTH - ScreenUtil.dp2px(40.0F)) / 3;

        private View.OnClickListener clickListener;

        public AddButtonViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ViewUtil.setSizeAndLayout(itemView, itemSize, itemSize);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap to the listener that was copied when this holder was created.
            clickListener.onClick(view);
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int itemSize = (ScreenUtil.SCREEN_WIDTH - ScreenUtil.dp2px(40.0F)) / 3;

        private OnItemClickListener imageClickListener;
        private OnItemClickListener deleteListener;

        private ImageView mIvImage;

        public ImageViewHolder(View itemView) {
            super(itemView);

            mIvImage = itemView.findViewById(R.id.iv_image);
            mIvImage.setOnClickListener(this);
            // The image and the delete area share one click handler, and onClick tells them apart
            // by view id.
            itemView.findViewById(R.id.layout_delete).setOnClickListener(this);

            ViewUtil.setSizeAndLayout(itemView, itemSize, itemSize);
        }

        void bindImage(String url) {
            // The same drawable is used while the image loads and if loading fails, and
            // dontAnimate shows the result without a fade.
            Glide.with(mIvImage.getContext())
                    .load(url)
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .into(mIvImage);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_image:
                    // Reports the holder's current adapter position, which matches the URL's index
                    // in the list because the add cell is always last.
                    imageClickListener.onItemClick(view, getAdapterPosition());
                    break;
                case R.id.layout_delete:
                    deleteListener.onItemClick(view, getAdapterPosition());
                    break;
            }
        }
    }

}
