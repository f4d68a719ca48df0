/*
 * Shows the picked images in a grid and follows them with an add button cell while fewer than six
 * images are shown. View type 1 is an image cell and type 2 is the add cell. Click listeners are
 * copied into each holder when it is created, so the setters must be called before the adapter is
 * attached, as the activity does. Clicks report getAdapterPosition, which matches the image index
 * because images always come first.
 */
package com.teltefen.mama.mine.feedback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;

import java.util.List;

public class ImageAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<AlbumFile> mImageList;

    private OnItemClickListener imageItemListener;

    private OnItemClickListener imageDeleteListener;

    private View.OnClickListener addListener;

    public ImageAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list itself, and the notify redraws every cell.
     */
    public void setImages(List<AlbumFile> imageList) {
        this.mImageList = imageList;
        super.notifyDataSetChanged();
    }

    public void setImageItemListener(OnItemClickListener imageItemListener) {
        this.imageItemListener = imageItemListener;
    }

    public void setImageDeleteListener(OnItemClickListener imageDeleteListener) {
        this.imageDeleteListener = imageDeleteListener;
    }

    public void setAddListener(View.OnClickListener addListener) {
        this.addListener = addListener;
    }

    @Override
    public int getItemCount() {
        int result = mImageList != null ? mImageList.size() : 0;

        // For example, 0 images gives 1 cell (only the add cell), 3 give 4, and 6 give 6 with no
        // add cell.
        return (result < 6 ? result + 1 : result);
    }

    @Override
    public int getItemViewType(int position) {
        int result = mImageList != null ? mImageList.size() : 0;

        // With 3 images, positions 0 to 2 are type 1 and position 3 is type 2. With 6 or more
        // images, every position is an image.
        if (result < 6) {
            if (position < result) {
                return 1;
            }

            return 2;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                ImageViewHolder result = new ImageViewHolder(getLayoutInflater().inflate(R.layout.app_item_feedback_image, parent, false));
                // Copied here once, so calling a setter later does not reach holders that already
                // exist.
                result.deleteListener = this.imageDeleteListener;
                result.itemListener = this.imageItemListener;
                return result;
            }

            // An unknown type falls through to the add cell.
            default:
            case 2: {
                AddButtonViewHolder result = new AddButtonViewHolder(getLayoutInflater().inflate(R.layout.app_item_feedback_button, parent, false));
                result.addListener = this.addListener;
                return result;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only image cells need data; the add cell looks the same everywhere.
        switch (getItemViewType(position)) {
            case 1: {
                ((ImageViewHolder) holder).bind(mImageList.get(position));
                break;
            }
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mIvImage;

        private OnItemClickListener itemListener;

        private OnItemClickListener deleteListener;

        /**
         * Integer division. For example, if screenWidth is 1080 and dp2px(40) returns 120, each
         * square cell is 320 px.
         */
        private int itemSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(40.0F)) / 3;

        public ImageViewHolder(View itemView) {
            super(itemView);

            this.mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
            this.mIvImage.setOnClickListener(this);

            // The whole delete layout, and not just one icon in it, triggers removal.
            itemView.findViewById(R.id.layout_delete).setOnClickListener(this);
            ViewUtil.setSizeAndLayout(itemView, this.itemSize, this.itemSize);
        }

        void bind(AlbumFile file) {
            // Only the file's path is used, and it is loaded again every time the holder is
            // rebound.
            Glide.with(this.mIvImage.getContext())
                    .load(file.getPath())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .into(this.mIvImage);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_image: {
                    // Both branches use the holder's current adapter position, so the position
                    // stays right after earlier images are removed.
                    this.itemListener.onItemClick(v, getAdapterPosition());
                    break;
                }

                case R.id.layout_delete: {
                    this.deleteListener.onItemClick(v, getAdapterPosition());
                    break;
                }
            }
        }

    }

    private static class AddButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View.OnClickListener addListener;

        private int itemSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(40.0F)) / 3;

        public AddButtonViewHolder(View itemView) {
            super(itemView);

            // The whole cell is the touch target.
            itemView.setOnClickListener(this);

            ViewUtil.setSizeAndLayout(itemView, this.itemSize, this.itemSize);
        }

        @Override
        public void onClick(View v) {
            this.addListener.onClick(v);
        }

    }

}
