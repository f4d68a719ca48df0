/*
 * Shows the comment images in a grid of equal squares, followed by an add tile only while there
 * are fewer than three. Both the item count and the view types come from the size of the image
 * list. Image cells pass taps on the picture or its delete area to listeners, together with the
 * adapter position. The add tile passes its taps to a plain click listener. Listeners are copied
 * into holders when the holders are created, so they must be set before the grid first lays out.
 */
package com.teltefen.mama.store.comment;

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

public class CommentPhotoAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_ADD = 2;

    private List<String> mImageList;

    private OnItemClickListener imageListener;
    private OnItemClickListener deleteListener;
    private View.OnClickListener addClickListener;

    public CommentPhotoAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list reference and redraws everything; later changes to that list appear
     * only after another notify.
     */
    public void setImageList(List<String> imageList) {
        mImageList = imageList;
        super.notifyDataSetChanged();
    }

    public void setImageListener(OnItemClickListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setDeleteListener(OnItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        int size = mImageList != null ? mImageList.size() : 0;
        // Below three images, one add tile follows them: 0 images give 1 item, 2 give 3, and 3
        // give 3.
        return size < 3 ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        int imgSize = mImageList != null ? mImageList.size() : 0;
        // With fewer than three images, the first position past the images is the add tile. For
        // example, with 2 images, position 2 is TYPE_ADD; at three or more there is no add tile.
        if (imgSize < 3) {
            if (position < imgSize) {
                return TYPE_IMAGE;
            }
            return TYPE_ADD;
        } else {
            return TYPE_IMAGE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_IMAGE gets the add tile.
        if (viewType != TYPE_IMAGE) {
            AddImageHolder addHolder = new AddImageHolder(getLayoutInflater()
                    .inflate(R.layout.app_item_store_comment_button, parent, false));
            // Only the listener set at creation time is kept; setting a new one later does not
            // reach existing holders.
            addHolder.clickListener = addClickListener;
            return addHolder;
        } else {
            ImageHolder imageHolder = new ImageHolder(getLayoutInflater()
                    .inflate(R.layout.app_item_store_comment_image, parent, false));
            imageHolder.deleteListener = deleteListener;
            imageHolder.imageListener = imageListener;
            return imageHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add tile needs no data binding.
        switch (getItemViewType(position)) {
            case TYPE_IMAGE:
                ((ImageHolder) holder).bindImage(mImageList.get(position));
                break;
            case TYPE_ADD:
            default:
                break;
        }
    }

    private static class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mIvImage;
        /**
         * Square side is the screen width minus 60dp, split three ways. For example, on a 1080px
         * screen where 60dp is 180px, (1080 - 180) / 3 = 300px.
         */
        private int itemSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(60.0F)) / 3;

        private OnItemClickListener imageListener;
        private OnItemClickListener deleteListener;

        public ImageHolder(View itemView) {
            super(itemView);

            mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
            mIvImage.setOnClickListener(this);
            // The picture and the delete area share this one handler, which tells them apart by
            // view id in onClick.
            itemView.findViewById(R.id.layout_delete).setOnClickListener(this);

            ViewUtil.setSizeAndLayout(itemView, itemSize, itemSize);
        }

        void bindImage(String imgUrl) {
            Glide.with(mIvImage.getContext())
                    .load(imgUrl)
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .into(mIvImage);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_image:
                    // getAdapterPosition gives the item's position at tap time rather than at bind
                    // time.
                    imageListener.onItemClick(v, getAdapterPosition());
                    break;
                case R.id.layout_delete:
                    deleteListener.onItemClick(v, getAdapterPosition());
                    break;
                default:
                    break;
            }
        }
    }

    private static class AddImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int itemSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(60.0F)) / 3;
        private View.OnClickListener clickListener;

        public AddImageHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ViewUtil.setSizeAndLayout(itemView, itemSize, itemSize);
        }

        @Override
        public void onClick(View v) {
            // Forwards the tap to the listener captured when the holder was created.
            clickListener.onClick(v);
        }
    }
}
