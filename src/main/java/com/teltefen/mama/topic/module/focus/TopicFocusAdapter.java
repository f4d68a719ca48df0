/*
 * Feeds one list that starts with a header row, followed by either message rows or hot-topic rows,
 * depending on which list setter ran last. Position 0 always reports view type 1 and is built as
 * the header holder, which receives the two tab listeners and the focused-topic list. Every other
 * position uses the current viewType (2 for messages, 3 for hot topics) and binds the item at
 * position minus one. The header holder is kept so that the post count and tab selection can be
 * pushed to it later.
 */
package com.teltefen.mama.topic.module.focus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.FocusedTopic;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.Message;
import com.teltefen.mama.topic.module.discover.holder.TopicPostViewHolder;
import com.teltefen.mama.topic.module.focus.mytrends.MessageViewHolder;

import java.util.List;

public class TopicFocusAdapter extends BaseRecyclerAdapter {

    private OnItemClickListener myTrendsListener;
    private OnItemClickListener buddyTrendsListener;
    /**
     * 1 means header only, so getItemCount returns 1 until setMessages or setHotTopics runs.
     */
    private int viewType = 1;
    private List<Message> messages;
    private List<HotTopic> hotTopics;
    private List<FocusedTopic> focusedTopics;

    private TopicFocusHeaderViewHolder headerViewHolder;

    public TopicFocusAdapter(Context context) {
        super(context);
    }

    public void setHotTopics(List<HotTopic> hotTopics) {
        this.hotTopics = hotTopics;
        this.viewType = 3;
        notifyDataSetChanged();
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
        this.viewType = 2;
        notifyDataSetChanged();
    }

    /**
     * Leaves viewType untouched, so the rows below the header keep showing whichever list was set
     * last.
     */
    public void setFocusedTopics(List<FocusedTopic> focusedTopics) {
        this.focusedTopics = focusedTopics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new MessageViewHolder(getLayoutInflater().inflate(R.layout.topic_mymessage_layout, parent, false));
        } else if (viewType == 3) {
            return new TopicPostViewHolder(getLayoutInflater().inflate(R.layout.topic_item_topic, parent, false), true);
        } else if (viewType == 1) {
            // The last header created is remembered. setMyPostsCount and selectMyTrends reach it
            // only after this has run, and listeners set on the adapter after this point are not
            // passed to an existing header.
            headerViewHolder = new TopicFocusHeaderViewHolder(getLayoutInflater().inflate(R.layout.topic_focusedtopic_layout, parent, false));
            headerViewHolder.setBuddyTrendsListener(buddyTrendsListener);
            headerViewHolder.setMyTrendsListener(myTrendsListener);
            return headerViewHolder;
        }
        return null;
    }

    public void setBuddyTrendsListener(OnItemClickListener buddyTrendsListener) {
        this.buddyTrendsListener = buddyTrendsListener;
    }

    public void setMyTrendsListener(OnItemClickListener myTrendsListener) {
        this.myTrendsListener = myTrendsListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicPostViewHolder) {
            // Position 0 is the header, so row 1 maps to index 0. With 5 hot topics, getItemCount
            // is 6 and positions 1 to 5 bind indices 0 to 4.
            HotTopic hotTopic = hotTopics.get(position - 1);
            ((TopicPostViewHolder) holder).bind(hotTopic);
        } else if (holder instanceof MessageViewHolder) {
            Message message = messages.get(position - 1);
            ((MessageViewHolder) holder).bind(message);
        } else if (holder instanceof TopicFocusHeaderViewHolder) {
            ((TopicFocusHeaderViewHolder) holder).setFocusedTopics(focusedTopics);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        if (viewType == 2) {
            return messages != null ? messages.size() + 1 : 1;
        } else if (viewType == 3) {
            return hotTopics != null ? hotTopics.size() + 1 : 1;
        }
        return 1;
    }

    public void setMyPostsCount(int count) {
        if (headerViewHolder != null) {
            headerViewHolder.setMyPostsCount(count);
        }
    }

    public void selectMyTrends() {
        if (headerViewHolder != null) {
            headerViewHolder.selectMyTrends();
        }
    }

    public int getHeaderCount() {
        return 1;
    }
}
