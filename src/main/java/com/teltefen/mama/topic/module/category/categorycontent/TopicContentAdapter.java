/*
 * Supplies a list of Topic items to a RecyclerView, with one TopicContentViewHolder per row. The
 * list is held by reference, so the owner changes it in place and then notifies the adapter. The
 * click and collect listeners are copied into each holder at creation time. They must therefore be
 * set before the RecyclerView creates its first rows, because replacing them later does not reach
 * holders that already exist.
 */
package com.teltefen.mama.topic.module.category.categorycontent;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Topic;

import java.util.List;

public class TopicContentAdapter extends BaseRecyclerAdapter {
    /**
     * This is the caller's own list, not a copy. getItemCount and binding always read its current
     * contents.
     */
    private List<Topic> topics;
    private OnItemClickListener onItemClickListener;
    private TopicContentViewHolder.OnCollectListener collectListener;

    public TopicContentAdapter(Context context, List<Topic> topics) {
        super(context);
        this.topics = topics;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTopicHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only TopicContentViewHolder, whatever
        // the viewType.
        bindTopicHolder((TopicContentViewHolder) holder, position);
    }

    @Override public int getItemCount() {
        return topics.size();
    }

    public TopicContentViewHolder createTopicHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final TopicContentViewHolder holder = new TopicContentViewHolder(getLayoutInflater().inflate(R.layout.topic_category_content_item, parent, false));
        holder.setClickListener(onItemClickListener);
        holder.setCollectListener(collectListener);
        return holder;
    }

    public void bindTopicHolder(TopicContentViewHolder holder, final int position) {
        // The holder gets the Topic object itself, so collect toggles change the entry in this
        // list.
        holder.bind(topics.get(position));
    }

    public void setOnCollectListener(TopicContentViewHolder.OnCollectListener collectListener) {
        this.collectListener = collectListener;
    }
}
