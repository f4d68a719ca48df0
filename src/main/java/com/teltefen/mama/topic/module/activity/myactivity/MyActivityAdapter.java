/*
 * Displays JoinedActivity rows, one MyActivityViewHolder per entry, read straight from the list
 * passed in. Because the adapter holds that list by reference, callers change the data by editing
 * the list and then notifying the adapter.
 */
package com.teltefen.mama.topic.module.activity.myactivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.JoinedActivity;

import java.util.List;

public class MyActivityAdapter extends BaseRecyclerAdapter {

    private List<JoinedActivity> activities;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is cast to MyActivityViewHolder, so onCreateViewHolder must only produce
        // that type. viewType is ignored.
        bindItemViewHolder((MyActivityViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MyActivityAdapter(Context context, List<JoinedActivity> activities) {
        super(context);
        this.activities = activities;
    }

    public MyActivityViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MyActivityViewHolder(getLayoutInflater().inflate(R.layout.topic_my_activity_item, parent, false));
    }

    public void bindItemViewHolder(MyActivityViewHolder viewHolder, int position) {
        viewHolder.bind(activities.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts only list entries, so an empty list gives zero rows.
        return activities.size();
    }
}
