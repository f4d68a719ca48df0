/*
 * Renders a list of activities in a RecyclerView, one card per item. Each row uses the
 * topic_activity_item layout and a TopicActivityViewHolder. The adapter reads a list that its
 * caller owns and keeps changing, so the caller must call notifyDataSetChanged after every change.
 */
package com.teltefen.mama.topic.module.activity.activitylist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Activity;

import java.util.ArrayList;
import java.util.List;

public class TopicActivityAdapter extends BaseRecyclerAdapter {

    private List<Activity> activities = new ArrayList<>();

    /**
     * The caller's list replaces the empty default and is kept by reference, so later adds or
     * clears by the caller show up here.
     */
    public TopicActivityAdapter(Context context, List<Activity> activities) {
        super(context);
        this.activities = activities;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TopicActivityViewHolder.
        bindHolder((TopicActivityViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TopicActivityViewHolder createHolder(ViewGroup parent, int viewType) {
        return new TopicActivityViewHolder(
                getLayoutInflater().inflate(R.layout.topic_activity_item, parent, false));
    }

    public void bindHolder(TopicActivityViewHolder holder, int position) {
        // A position past the list's end throws, so the item count and the list must change
        // together.
        holder.bind(activities.get(position));
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }
}
