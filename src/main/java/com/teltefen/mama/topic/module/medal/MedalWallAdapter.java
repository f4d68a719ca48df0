/*
 * Draws a flat list of MedalItem rows of two kinds, group title rows and medal rows, chosen per
 * position from each item's header type. Setting a new list replaces the old one and redraws
 * everything. The click listener must be set before rows are created, because each medal holder
 * receives it only at creation.
 */
package com.teltefen.mama.topic.module.medal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.MedalItem;

import java.util.List;

public class MedalWallAdapter extends BaseRecyclerAdapter {

    private List<MedalItem> medalItems;
    private com.teltefen.mama.base.listener.OnItemClickListener clickListener;

    public MedalWallAdapter(Context context) {
        super(context);
    }

    public void setMedals(List<MedalItem> medalItems) {
        this.medalItems = medalItems;
        notifyDataSetChanged();
    }

    public void setClickListener(com.teltefen.mama.base.listener.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the indicator type gets the title holder; every other type, including -1, gets a
        // medal holder with the current click listener.
        if (viewType == MedalWallPresenterImpl.TYPE_INDICATOR_ITEM) {
            return new MedalIndicatorViewHolder(getLayoutInflater().inflate(R.layout.topic_item_medals_indicator, parent, false));
        }
        MedalItemViewHolder medalItemViewHolder = new MedalItemViewHolder(getLayoutInflater().inflate(R.layout.topic_item_medals, parent, false));
        medalItemViewHolder.setClickListener(clickListener);
        return medalItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == MedalWallPresenterImpl.TYPE_INDICATOR_ITEM) {
            ((MedalIndicatorViewHolder) holder).bind(medalItems.get(position));
        } else {
            ((MedalItemViewHolder) holder).bind(medalItems.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 while no list is set; getItemCount is then 0, so no row is drawn.
        if (medalItems == null) {
            return -1;
        } else if (medalItems.get(position).getHeaderType() == MedalWallPresenterImpl.TYPE_INDICATOR_ITEM) {
            return MedalWallPresenterImpl.TYPE_INDICATOR_ITEM;
        }
        return MedalWallPresenterImpl.TYPE_HEADER_ITEM;
    }

    @Override
    public int getItemCount() {
        return medalItems == null ? 0 : medalItems.size();
    }
}
