/*
 * Extends the hot topic adapter with a banner header fixed at position 0, which shifts every topic
 * down one row. For example, with 3 topics there are 4 rows, and row 2 binds topics[1].
 */
package com.teltefen.mama.topic.module.topicdetail.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.teltefen.mama.topic.entity.Activity;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.module.discover.holder.TopicPostViewHolder;

import java.util.List;

public class TopicListWithHeaderAdapter extends HotTopicAdapter2 {

    public TopicListWithHeaderAdapter(Context context, List<HotTopic> hotTopics) {
        super(context, hotTopics);
    }

    /**
     * Does nothing until the header row has been created, so banners delivered before the first
     * layout are dropped.
     */
    public void bindBanners(List<Activity> activityList) {
        if (bannerHolder != null) {
            bannerHolder.bindBanners(activityList);
        }
    }


    @Override
    public int getItemCount() {
        return topics.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            ((TopicPostViewHolder) holder).bind(topics.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getHeaderCount() {
        // Matches the single header row, so callers add 1 when notifying that a topic changed.
        return 1;
    }
}
