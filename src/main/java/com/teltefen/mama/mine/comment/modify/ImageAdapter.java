/*
 * Grid adapter for up to three comment photos plus a trailing add button. Item count and view
 * types come only from the list size: while there are fewer than three images, one extra cell at
 * the end is the add button; with three or more, only images show. setImages keeps the caller's
 * list by reference, so the owner changes it and then notifies. Click listeners are copied into
 * each holder when it is created, and holders report clicks with their adapter position.
 */
package com.teltefen.mama.mine.comment.modify;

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

public class ImageAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private static final int IMAGE_TYPE_IMG = 1;
    private static final int IMAGE_TYPE_BUTTON = 2;

    /**
     * This is the presenter's own list, not a copy; the presenter changes it and the adapter only
     * reads it.
     */
    private List<String> mImageList;

    private OnItemClickListener onImageClickListener;
    private OnItemClickListener deleteListener;
    private View.OnClickListener addListener;

    public ImageAdapter(Context context) {
        super(context);
    }

    public void setImages(List<String> imageList) {
        mImageList = imageList;
        super.notifyDataSetChanged();
    }

    public void setOnImageClickListener(OnItemClickListener imageClickListener) {
        onImageClickListener = imageClickListener;
    }

    public void setOnDeleteClickListener(OnItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnAddClickListener(View.OnClickListener addListener) {
        this.addListener = addListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which leaves just the add button.
        int count = mImageList != null ? mImageList.size() : 0;

        // For example, 2 images give 3 cells (2 images and the button), and 3 images give 3 cells
        // with no button.
        if (count < 3) {
            // 内部 + 加入按钮
            return count + 1;
        } else {
            // 仅内部
            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int count = mImageList != null ? mImageList.size() : 0;
        if (count < 3) {
            // With 2 images, positions 0 and 1 are images and position 2 is the button.
            if (position < count) {
                return IMAGE_TYPE_IMG;
            } else {
                return IMAGE_TYPE_BUTTON;
            }
        }
        return IMAGE_TYPE_IMG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than an image gets the button layout.
        if (viewType != IMAGE_TYPE_IMG) {
            View view = getLayoutInflater().inflate(R.layout.app_item_store_comment_button, parent, false);
            viewHolder = new AddButtonViewHolder(view);
            ((AddButtonViewHolder) viewHolder).addListener = addListener;
        } else {
            View view = getLayoutInflater().inflate(R.layout.app_item_store_comment_image, parent, false);
            viewHolder = new ImageViewHolder(view);
            ((ImageViewHolder) viewHolder).deleteListener = deleteListener;
            ((ImageViewHolder) viewHolder).imageClickListener = onImageClickListener;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only image cells need binding; the button has fixed content.
        switch (getItemViewType(position)) {
            case IMAGE_TYPE_IMG:
                ((ImageViewHolder) holder).bindImage(mImageList.get(position));
                break;
            default:
                break;
        }
    }

    private static class AddButtonViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private int itemSize;

        private View.OnClickListener addListener;

        public AddButtonViewHolder(View view) {
            super(view);

            // Three cells share the screen width minus 40dp, e.g. a 1080px screen at 3px per dp
            // gives (1080 - 120) / 3 = 320px squares.
            itemSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(10 + 10 + 10 + 10)) / 3;

            view.setOnClickListener(this);

            ViewUtil.setSize(view, itemSize, itemSize);
        }

        @Override
        public void onClick(View v) {
            // The whole button cell responds to taps.
            addListener.onClick(v);
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mIvImage;

        private int itemSize;

        private OnItemClickListener deleteListener;
        private OnItemClickListener imageClickListener;

        public ImageViewHolder(View view) {
            super(view);

            itemSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(10 + 10 + 10 + 10)) / 3;

            mIvImage = (ImageView) view.findViewById(R.id.iv_image);
            // The image tap and the delete area share one handler, which dispatches on the view
            // id.
            mIvImage.setOnClickListener(this);

            view.findViewById(R.id.layout_delete).setOnClickListener(this);

            ViewUtil.setSize(view, itemSize, itemSize);
        }

        void bindImage(String imagePath) {
            // The string may be an existing photo URL from the comment or a result returned by the
            // upload.
            Glide.with(mIvImage.getContext())
                    .load(imagePath)
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .into(mIvImage);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_image:
                    // getAdapterPosition reports the current position, so it stays correct after
                    // earlier items were removed.
                    imageClickListener.onItemClick(v, getAdapterPosition());
                    break;
                case R.id.layout_delete:
                    deleteListener.onItemClick(v, getAdapterPosition());
                    break;
                default:
                    break;
            }
        }
    }
}
