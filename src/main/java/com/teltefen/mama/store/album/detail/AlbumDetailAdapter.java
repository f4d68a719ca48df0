/*
 * Feeds album photos to a RecyclerView, each shown as a Glide-loaded cover image with a name
 * caption. setPhotos swaps in the whole list and refreshes every row. onCreateViewHolder and
 * onBindViewHolder delegate to createPhotoHolder and bindPhoto, which inflate
 * app_item_album_detail and bind the photo at the row's position.
 */
package com.teltefen.mama.store.album.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.store.entity.AlbumPhoto;

import java.util.List;

/**
 * 相册子集 Adapter
 */

public class AlbumDetailAdapter extends BaseRecyclerAdapter {

    static class AlbumPhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView nameText;

        AlbumPhotoViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_album_cover);
            nameText = (TextView) itemView.findViewById(R.id.tv_album_name);

            // Sizing is done in the constructor, so it runs once per holder rather than on each
            // rebind.
            ViewUtil.setScaledSize(coverImage, 488, 480, 1080);
        }

        public void bind(AlbumPhoto photo) {
            Glide.with(coverImage.getContext())
                    .load(photo.getPhotoUrl())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate()
                    .centerCrop()
                    .into(coverImage);
            nameText.setText(photo.getName());
        }
    }

    private List<AlbumPhoto> photos;

    public AlbumDetailAdapter(Context context) {
        super(context);
    }

    public void setPhotos(List<AlbumPhoto> photos) {
        // The list is kept by reference, so the presenter's photo list and this one are the same
        // object.
        this.photos = photos;
        super.notifyDataSetChanged();
    }

    public AlbumPhotoViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
        return new AlbumPhotoViewHolder(getLayoutInflater().inflate(R.layout.app_item_album_detail, parent, false));
    }

    public void bindPhoto(AlbumPhotoViewHolder holder, int position) {
        holder.bind(photos.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before the first load.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns AlbumPhotoViewHolder.
        bindPhoto((AlbumPhotoViewHolder) holder, position);
    }
}
