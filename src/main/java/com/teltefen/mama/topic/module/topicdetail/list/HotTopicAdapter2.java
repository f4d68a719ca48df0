/*
 * Adapts a list of hot topics to post rows in a RecyclerView, with a view-type hook that a
 * subclass uses to insert a banner header. In this class every position is an item and the item
 * count equals the topic list size. The list is held by reference, so changes the caller makes
 * appear after a notify call.
 */
package com.teltefen.mama.topic.module.topicdetail.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.module.discover.holder.TopicPostViewHolder;

import java.util.List;

public class HotTopicAdapter2 extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_HEADER keeps its default of 0, which stays distinct from TYPE_ITEM = 1.
     */
    protected static int TYPE_ITEM = 1;
    protected static int TYPE_HEADER;
    protected List<HotTopic> topics;
    protected BannerViewHolder bannerHolder;
    private FocusedUserListener actionListener;
    private boolean compactMode;

    public HotTopicAdapter2(Context context, List<HotTopic> topics) {
        super(context);
        this.topics = topics;
    }

    public HotTopicAdapter2(Context context, List<HotTopic> topics, boolean compactMode) {
        this(context, topics);
        this.compactMode = compactMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder is kept so a subclass can bind banners into it after creation.
            // This class itself never returns TYPE_HEADER.
            bannerHolder = new BannerViewHolder(getLayoutInflater().inflate(R.layout.topic_main_header, parent, false));
            return bannerHolder;
        }
        TopicPostViewHolder postViewHolder = new TopicPostViewHolder(
                getLayoutInflater().inflate(R.layout.topic_item_topic, parent, false), compactMode);
        // The listener is handed over only when a holder is created, so setActionListener must run
        // before the list creates its first rows.
        postViewHolder.setFollowService(actionListener);
        return postViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            ((TopicPostViewHolder) holder).bind(topics.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    public void setActionListener(FocusedUserListener actionListener){
        this.actionListener = actionListener;
    }

    /**
     * Number of rows before the first topic, which callers use to turn a topic index into an
     * adapter position; here it is 0.
     */
    public int getHeaderCount() {
        return 0;
    }
}
