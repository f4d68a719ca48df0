/*
 * Backs the album list with a list of record groups, one row per group, and draws each group as a
 * four-column image grid. The activity fills it through setData and reads the same groups back
 * through getData to compute tap positions and header dates. Each bind builds a new
 * NineGridAdapter. That adapter loads thumbnails with Glide, puts a play icon on records with
 * several media parts, and forwards image taps with the row position to the listener set by the
 * activity.
 */
package com.teltefen.mama.baby.features.baby.album.detail;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.listener.OnItemImageClickListener;
import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;
import com.teltefen.mama.baby.widget.nine.NineGridAdapter;
import com.teltefen.mama.baby.widget.nine.OverlayImageView;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

final class BabyAlbumDetailAdapter extends BaseRecyclerAdapter {

    /**
     * Never reassigned: setData copies into this list. getData returns this same instance, so
     * callers see later changes.
     */
    private List<List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity>> data = new ArrayList<>();
    private OnItemImageClickListener itemClickListener;

    BabyAlbumDetailAdapter(Context context) {
        super(context);
    }

    /**
     * 设置数据项图片的点击监听器
     *
     * @param listener 监听器
     */
    public void setOnItemImageClickListener(OnItemImageClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置数据列表
     *
     * @param data   数据列表
     * @param append 是否为追加数据
     */
    public void setData(List<List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity>> data, boolean append) {
        // append keeps the current groups and adds the new ones after them. Otherwise the list is
        // cleared first. Either way the whole list is redrawn.
        if (append) {
            this.data.addAll(data);
        } else {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    List<List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity>> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.baby_item_album_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Spacing and column count are set once when a holder is created, not on every bind.
        viewHolder.mIvNine.setSpacing(ScreenUtil.dp2px(5.0F));
        viewHolder.mIvNine.setColumnCount(4);
        return viewHolder;
    }

    public void bindItemViewHolder(final ViewHolder holder, int position) {
        // position indexes data directly; this adapter applies no header offset.
        List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> itemData = this.data.get(position);
        NineGridAdapter<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> pictureAdapter =
                new NineGridAdapter<BabyMainIndexEntity.ArticlesEntity.LatestListEntity>() {
            @Override
            protected void onBindImage(BabyNineGridImageView gridView, ImageView imageView, int position, List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> itemData) {
                BabyMainIndexEntity.ArticlesEntity.LatestListEntity listEntity = itemData.get(position);
                String picturePath;
                // The grid's image views must be OverlayImageView, or this cast throws
                // ClassCastException.
                OverlayImageView overlayImageView = OverlayImageView.class.cast(imageView);
                // A mediaContent containing ';' gets a play overlay, and only the part before the
                // first ';' is loaded. For example, "a.jpg;b.mp4" loads "a.jpg".
                if (listEntity.getMediaContent().contains(";")) {
                    picturePath = listEntity.getMediaContent().split(";")[0];
                    overlayImageView.setOverlayBitmap(BitmapFactory.decodeResource(BabyAlbumDetailAdapter.this.getContext().getResources(),
                            R.drawable.baby_video_small_play));
                } else {
                    picturePath = listEntity.getMediaContent();
                    overlayImageView.setOverlayBitmap(null);
                }

                // Both size cases send the same Glide request: the source is cached on disk, the
                // priority is high, and the failure drawable serves as placeholder and error
                // image.
                if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                    Glide.with(gridView.getContext())
                            .load(picturePath)
                            .asBitmap()
                            .placeholder(R.drawable.default_failed_image)
                            .error(R.drawable.default_failed_image)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .into(imageView);
                } else {
                    Glide.with(gridView.getContext())
                            .load(picturePath)
                            .asBitmap()
                            .placeholder(R.drawable.default_failed_image)
                            .error(R.drawable.default_failed_image)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .into(imageView);
                }
            }

            @Override
            protected void onItemClick(BabyNineGridImageView gridView, ImageView imageView, int position,
                                       List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> itemData) {
                super.onItemClick(gridView, imageView, position, itemData);

                if (itemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the row index stays current after
                    // rows move; it is -1 while the row is pending removal. position here is the
                    // image's index within the group.
                    itemClickListener.onImageClick(gridView, holder.getAdapterPosition(), imageView, position, itemData);
                }
            }
        };
        holder.mIvNine.setAdapter(pictureAdapter);
        holder.bindData(itemData);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_nine)
        BabyNineGridImageView<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> mIvNine;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> itemData) {
            // Hands the group to the grid, which lays out its images through the adapter set just
            // before in bindItemViewHolder.
            mIvNine.setItems(itemData);
        }
    }
}
