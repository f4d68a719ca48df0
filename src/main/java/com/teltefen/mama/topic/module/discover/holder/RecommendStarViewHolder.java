/*
 * Shows recommended stars in a horizontally scrolling inner list. The layout manager is set once
 * at construction, and each bindStars call installs a new StarAdapter over the given list.
 */
package com.teltefen.mama.topic.module.discover.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.module.discover.adapter.StarAdapter;

import java.util.List;

/**
 * 发现页明星推荐
 */

public class RecommendStarViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView mRecyclerView;

    public RecommendStarViewHolder(View itemView) {
        super(itemView);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_recommendperson);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, this inner list does not dispatch its scrolls to an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    public void bindStars(List<Star> stars) {
        StarAdapter starAdapter = new StarAdapter(mRecyclerView.getContext(), stars);
        mRecyclerView.setAdapter(starAdapter);
    }

}
