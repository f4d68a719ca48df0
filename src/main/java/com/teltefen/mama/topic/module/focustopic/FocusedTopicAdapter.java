/*
 * Adapts the fragment's shared FocusedTopic list to rows of TopicContentViewHolder. Each holder is
 * inflated from the category item layout and given the collect listener current at creation time.
 * Binding passes the topic's more-info object to the holder, and the row count is the list size.
 */
package com.teltefen.mama.topic.module.focustopic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.FocusedTopic;
import com.teltefen.mama.topic.module.category.categorycontent.TopicContentViewHolder;

import java.util.List;

/**
 * 关注话题列表适配器
 */

public class FocusedTopicAdapter extends BaseRecyclerAdapter {

    private List<FocusedTopic> topics;
    private TopicContentViewHolder.OnCollectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is cast, so all view types must come from createItemViewHolder.
        bindItemViewHolder((TopicContentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FocusedTopicAdapter(Context context, List<FocusedTopic> list) {
        super(context);
        this.topics = list;
    }

    public TopicContentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        TopicContentViewHolder holder = new TopicContentViewHolder(getLayoutInflater()
                .inflate(R.layout.topic_category_content_item, parent, false));
        // The listener is read when the holder is built, so setItemListener must be called before
        // the adapter is attached, as the fragment does; holders built earlier keep the older
        // value.
        holder.setCollectListener(listener);
        return holder;
    }

    public void bindItemViewHolder(TopicContentViewHolder holder, int position) {
        holder.bind(topics.get(position).getTopicMoreInfo());
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public void setItemListener(TopicContentViewHolder.OnCollectListener listener) {
        this.listener = listener;
    }
}
