/*
 * Shows a list of topics owned by the caller in a RecyclerView, with one TopicPostViewHolder per
 * item inflated from topic_item_topic. The list is held by reference, so the owner changes it and
 * then calls a notify method. The compact flag and the click listener are handed to each holder
 * when it is created.
 */
package com.teltefen.mama.topic.module.focus.buddytrends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.module.discover.holder.TopicPostViewHolder;

import java.util.List;

public class HotTopicAdapter2 extends BaseRecyclerAdapter {
    private List<HotTopic> topics;
    private boolean compact;
    /**
     * Read only when holders are created, so holders created before setClickListener keep the
     * previous value.
     */
    private FocusedUserListener clickListener;

    public HotTopicAdapter2(Context context, List<HotTopic> hotTopics, boolean compact) {
        super(context);
        this.topics = hotTopics;
        this.compact = compact;
    }

    /**
     * No header rows are added, so adapter positions equal list indexes.
     */
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = getLayoutInflater().inflate(R.layout.topic_item_topic, parent, false);
        TopicPostViewHolder postsViewHolder = new TopicPostViewHolder(inflate, compact);
        postsViewHolder.setFollowService(clickListener);
        return postsViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicPostViewHolder postsViewHolder = (TopicPostViewHolder) holder;
        HotTopic topic = topics.get(position);
        postsViewHolder.bind(topic);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public void setClickListener(FocusedUserListener clickListener) {
        this.clickListener = clickListener;
    }
}
