/*
 * Shows POI search results in a RecyclerView, one row per PoiItem, with its string form as the
 * name and its snippet as the detail. The activity replaces the whole list with setItems and reads
 * it back with getItems to resolve a tapped position. The click listener must be set before rows
 * are created, because onCreateViewHolder copies it into each holder.
 */
package com.teltefen.mama.address.location.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

class LocationSearchAdapter extends BaseRecyclerAdapter<LocationSearchAdapter.ViewHolder> {


    private OnItemClickListener itemClickListener;
    /**
     * Starts empty so that getItems().clear() works before any search. setItems keeps the caller's
     * list itself rather than a copy of its contents.
     */
    private List<PoiItem> items = new ArrayList<>();

    LocationSearchAdapter(Context context) {
        super(context);
    }

    /**
     * 设置资源
     *
     * @param items item.
     */
    public void setItems(List<PoiItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    List<PoiItem> getItems() {
        return items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getLayoutInflater().inflate(R.layout.app_item_location_search, parent, false);
        LocationSearchAdapter.ViewHolder viewHolder = new LocationSearchAdapter.ViewHolder(itemView);
        viewHolder.itemClickListener = this.itemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list passed to setItems counts as zero rows.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_detail)
        TextView mTvDetail;

        private OnItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(PoiItem data) {
            mTvName.setText(data.toString());
            mTvDetail.setText(data.getSnippet());

            // The listener is reattached on each bind. getAdapterPosition is read at click time,
            // so it gives the row's current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }

    }
}
