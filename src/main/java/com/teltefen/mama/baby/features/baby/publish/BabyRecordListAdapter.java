/*
 * Lists the photos or videos picked for a record, followed by an add tile while fewer than twenty
 * are shown. getItemCount and getItemViewType together place the add tile at the end,
 * onCreateViewHolder builds a photo holder for type 1 and an add holder for type 0, and each
 * holder forwards taps to the delete or add listener it was given. The listener setters must run
 * before holders are created, because each holder copies its listener only once, when it is built.
 */
package com.teltefen.mama.baby.features.baby.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.album.AlbumFile;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.SquareImageView;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.base.listener.OnItemClickListener;

import java.util.List;

public class BabyRecordListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Null until setPhotos is called; counting treats null as empty, which leaves just the add
     * tile.
     */
    private List<AlbumFile> photos;

    private OnItemClickListener deleteListener;
    private OnItemClickListener addListener;

    public BabyRecordListAdapter(Context context) {
        super(context);
    }

    public void setPhotos(List<AlbumFile> photos) {
        this.photos = photos;
        super.notifyDataSetChanged();
    }

    void setDeleteListener(OnItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    void setAddListener(OnItemClickListener addListener) {
        this.addListener = addListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            PhotoViewHolder holder = new PhotoViewHolder(getLayoutInflater()
                    .inflate(R.layout.baby_item_publish_record, parent, false));
            holder.deleteListener = deleteListener;
            return holder;
        } else if (viewType == 0) {
            AddViewHolder holder = new AddViewHolder(getLayoutInflater()
                    .inflate(R.layout.baby_item_publish_add, parent, false));
            holder.addListener = addListener;
            return holder;
        }

        // getItemViewType only ever returns 0 or 1, so this branch is not reached through it.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            ((PhotoViewHolder) holder).bind(photos.get(position));
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).bindClickListener();
        }
    }

    @Override
    public int getItemCount() {
        int count = photos != null ? photos.size() : 0;
        // Adds one slot for the add tile while there are fewer than twenty photos: 3 photos give 4
        // items, 19 give 20, and 20 give 20 with no add tile.
        count = count < 20 ? count + 1 : count;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int count = photos != null ? photos.size() : 0;

        if (count < 20) {
            // Positions 0 to count-1 are photos and position count is the add tile; with 3 photos,
            // position 3 gets type 0.
            return position < count ? 1 : 0;
        } else {
            return 1;
        }
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.iv_photo)
        SquareImageView mIvPhoto;

        private OnItemClickListener deleteListener;

        PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final AlbumFile file) {
            // Media type 1 loads from the file path; any other type loads its thumbnail path,
            // passing an empty string when there is no thumbnail.
            if (file.getMediaType() == 1) {
                ImageLoader.load(mIvPhoto, file.getPath(), ImageLoader.DEFAULT_OPTIONS, null);
            } else {
                if (file.getThumbPath() == null) {
                    ImageLoader.load(mIvPhoto, "", ImageLoader.DEFAULT_OPTIONS, null);
                } else {
                    ImageLoader.load(mIvPhoto, file.getThumbPath(), ImageLoader.DEFAULT_OPTIONS, null);
                }
            }

            mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        // The position is read at tap time, so it reflects where the row sits then
                        // rather than where it was when bound.
                        deleteListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    private static class AddViewHolder extends RecyclerView.ViewHolder {

        private OnItemClickListener addListener;

        AddViewHolder(View view) {
            super(view);
            // The add tile has no bound fields; it only reacts to taps on its whole item view.
            ButterKnife.bind(this, view);
        }

        void bindClickListener() {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

}
