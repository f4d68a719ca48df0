/*
 * Holds the first-time entries for the grid and draws each one as a round-cropped icon with a
 * name, marking the cell whose id equals selectedId. The activity reads items and selectedId back
 * through the accessors to decide what a click means. Pages come in through updateItems.
 */
package com.teltefen.mama.baby.features.baby.first.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyFirstTimeEntity;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;

import java.util.ArrayList;
import java.util.List;

class BabyAddFirstTimeAdapter extends BaseRecyclerAdapter {

    /**
     * Shared by every cell: a fallback icon while loading and on error, plus a circle crop.
     */
    private ImageOptionsBuilder                  imageOptions;
    private String                               selectedId;
    /**
     * Static, so the size computed by the most recently built adapter applies to every holder.
     */
    private static int mIconSize;
    private OnItemClickListener                  itemClickListener;
    private List<BabyFirstTimeEntity.DataEntity> items;

    BabyAddFirstTimeAdapter(Context context, String selectedId) {
        super(context);
        imageOptions = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
            .placeholder(R.drawable.baby_ic_first_time)
            .error(R.drawable.baby_ic_first_time)
            .transform(new CircleCropTransformation(context))
            .build();
        this.selectedId = selectedId;
        items = new ArrayList<>();
        // The icon's width and height both take the first element of the scaled pair computed from
        // 86 against a 1080 base.
        mIconSize = ViewUtil.computeScaledSize(86, 86, 1080)[0];
    }

    List<BabyFirstTimeEntity.DataEntity> getItems() {
        return items;
    }

    String getSelectedId() {
        return selectedId;
    }

    void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Append keeps the existing items, so page 2 follows page 1. Otherwise the list is replaced.
     * Either way the whole grid redraws.
     */
    public void updateItems(List<BabyFirstTimeEntity.DataEntity> items, boolean isAppend) {
        if (isAppend) {
            this.items.addAll(items);
        } else {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(getLayoutInflater().inflate(R.layout.baby_item_add_first_time, parent, false));
        // The listener is copied when the holder is created, so it must be set before the first
        // holder is built. The activity sets it right after constructing the adapter.
        holder.itemClickListener = itemClickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // The selected id is passed in on every bind, so a notifyDataSetChanged after
        // setSelectedId moves the highlight.
        holder.bind(items.get(position), selectedId, imageOptions);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_icon)       ImageView  mIvIcon;
        @BindView(R2.id.tv_name)       TextView   mTvName;
        @BindView(R2.id.linear_item)   LinearLayout mLinearItem;
        private OnItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes the icon once per holder from the shared mIconSize.
            ViewUtil.setSize(mIvIcon, mIconSize, mIconSize);
        }

        void bind(final BabyFirstTimeEntity.DataEntity data, String selectedId, ImageOptionsBuilder imageOptions) {
            ImageLoader.load(mIvIcon, data.getImg(), imageOptions, null);
            mTvName.setText(data.getName());
            // TextUtils.equals lets a null selectedId match only an item whose id is also null.
            if (TextUtils.equals(selectedId, data.getId())) {
                mLinearItem.setSelected(true);
            } else {
                mLinearItem.setSelected(false);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position at click time, which the activity uses to index items.
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
