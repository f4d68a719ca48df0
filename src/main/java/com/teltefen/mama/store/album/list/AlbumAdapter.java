/*
 * Grid adapter that renders each album as a cover image and a name. It holds the list the activity
 * passes in by reference rather than a copy, so the rows always reflect that list's current
 * contents.
 */
package com.teltefen.mama.store.album.list;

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
import com.teltefen.mama.store.entity.Album;

import java.util.List;

public class AlbumAdapter extends BaseRecyclerAdapter<AlbumAdapter.AlbumViewHolder> {
    /**
     * Null until setAlbums is called; getItemCount treats null as zero items.
     */
    private List<Album> mAlbumList;

    public AlbumAdapter(Context context) {
        super(context);
    }

    public void setAlbums(List<Album> albums) {
        this.mAlbumList = albums;
        this.notifyDataSetChanged();
    }

    /**
     * Throws for a position outside the list.
     */
    public Album getAlbum(int position) {
        return mAlbumList.get(position);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(getLayoutInflater().inflate(R.layout.app_item_album_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        // Binds by position straight from the held list, so the list must not shrink without a
        // matching notify call.
        holder.bind(mAlbumList.get(position));
    }

    @Override
    public int getItemCount() {
        return mAlbumList == null ? 0 : mAlbumList.size();
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView nameView;

        AlbumViewHolder(View itemView) {
            super(itemView);

            coverView = (ImageView) itemView.findViewById(R.id.iv_album_cover);
            nameView = (TextView) itemView.findViewById(R.id.tv_album_name);

            // Scaled once per holder rather than per bind, since the holder's views are reused
            // across positions.
            ViewUtil.setScaledSize(coverView, 488, 480, 1080);
        }

        public void bind(Album album) {
            Glide.with(coverView.getContext())
                    .load(album.getCoverUrl())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .dontAnimate()
                    .centerCrop()
                    .into(coverView);
            // Glide loads the cover asynchronously, but the name is set at once; a recycled holder
            // starts a new load into the same view.
            nameView.setText(album.getName());
        }
    }

}
