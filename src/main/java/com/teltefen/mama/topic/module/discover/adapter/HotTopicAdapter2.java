/*
 * Lays out the discover page as six fixed header rows followed by hot posts. The headers are a
 * blank spacer, the banner header, a hot topic list, a recommended-people title, a star list and a
 * hot-post title; after them comes one post row per HotTopic at topics.get(position - 6). Header
 * rows are not filled in onBindViewHolder. Instead, onCreateViewHolder keeps the banner, hot topic
 * and star holders in fields, and setBanners, setHotTopics and setStars push data into them. Data
 * set before those holders exist has no effect.
 */
package com.teltefen.mama.topic.module.discover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.entity.Topic;
import com.teltefen.mama.topic.module.discover.holder.BannerViewHolder;
import com.teltefen.mama.topic.module.discover.holder.HotTopicListViewHolder;
import com.teltefen.mama.topic.module.discover.holder.RecommendStarViewHolder;
import com.teltefen.mama.topic.module.discover.holder.TopicPostViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表Adptaer
 */
public class HotTopicAdapter2 extends BaseRecyclerAdapter {

    /**
     * Backs the post rows from position 6 onward. The constructor's list replaces this empty one
     * and is read directly, so changes to it show on the next bind.
     */
    private List<HotTopic> topics = new ArrayList<>();
    /**
     * Handed to each post holder only when that holder is created, so post rows created before
     * this is set do not receive it.
     */
    private FocusedUserListener clickListener;
    private int bannerHeight;
    /**
     * Height given to the blank spacer row at position 0.
     */
    private final int blankHeight;
    /**
     * These three fields hold the most recently created star, hot topic and banner header holders,
     * and the set methods write to them.
     */
    private RecommendStarViewHolder recommendHolder;
    private HotTopicListViewHolder hotTopicHolder;
    private BannerViewHolder bannerHeaderHolder;

    public HotTopicAdapter2(Context context, List<HotTopic> topics, int bannerHeight, int baseHeight) {
        super(context);
        this.topics = topics;
        this.bannerHeight = bannerHeight;
        this.blankHeight = baseHeight;
    }

    /**
     * Must match the number of non-post positions in getItemViewType, since both the bind and the
     * count use it; for example, 10 topics give 16 rows.
     */
    public int getHeaderCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // The types are 1 blank, 2 banner, 3 hot topics, 5 recommend title, 6 stars and 7 hot-post
        // title; every later position is type 4, a post.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        } else if (position == 2) {
            return 3;
        } else if (position == 3) {
            return 5;
        } else if (position == 4) {
            return 6;
        } else if (position == 5) {
            return 7;
        }
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new BlankViewHolder(getLayoutInflater()
                    .inflate(R.layout.topic_blank_view, parent, false), blankHeight);
        } else if (viewType == 2) {
            bannerHeaderHolder = new BannerViewHolder(getLayoutInflater().
                    inflate(R.layout.topic_main_header, parent, false), bannerHeight);
            return bannerHeaderHolder;
        } else if (viewType == 3) {
            hotTopicHolder = new HotTopicListViewHolder(getContext(),
                    getLayoutInflater().inflate(R.layout.topic_hot_topic_layout, parent, false));
            return hotTopicHolder;
        } else if (viewType == 6) {
            recommendHolder = new RecommendStarViewHolder(getLayoutInflater().inflate(R.layout.topic_person_recommend_layout, parent, false));
            return recommendHolder;
        } else if (viewType == 5 || viewType == 7) {
            return new IndicatorViewHolder(getLayoutInflater().
                    inflate(R.layout.topic_base_title_line_indicator, parent, false), viewType);
        } else {
            TopicPostViewHolder postViewHolder = new TopicPostViewHolder(getLayoutInflater().
                    inflate(R.layout.topic_item_topic, parent, false));
            // Post holders receive the click listener only here, at creation.
            postViewHolder.setFollowService(clickListener);
            return postViewHolder;
        }
    }

    /**
     * 设置Star数据
     */
    public void setStars(List<Star> data) {
        // Does nothing until the star row has been created.
        if (null != recommendHolder) {
            recommendHolder.bindStars(data);
        }
    }

    /**
     * 设置话题数据
     */
    public void setHotTopics(List<Topic> data) {
        if (null != hotTopicHolder) {
            hotTopicHolder.bindTopics(data);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 4) {
            // For example, position 6 binds topics.get(0).
            final HotTopic topic = topics.get(position - getHeaderCount());
            TopicPostViewHolder postViewHolder = (TopicPostViewHolder) holder;
            // Header rows need no work here, because their data arrives through the set methods.
            postViewHolder.bind(topic);
        }
    }

    @Override
    public int getItemCount() {
        return topics.size() + getHeaderCount();
    }

    public void setBanners(List<Banner> banners) {
        // Does nothing until the banner header row exists.
        if (null != bannerHeaderHolder) {
            bannerHeaderHolder.bindBanners(banners);
        }
    }

    public void setClickListener(FocusedUserListener clickListener) {
        this.clickListener = clickListener;
    }

    private class IndicatorViewHolder extends RecyclerView.ViewHolder {

        TextView tvIndicatorName;
        View indicatorContainer;

        IndicatorViewHolder(View itemView, int viewType) {
            super(itemView);
            tvIndicatorName = (TextView) itemView.findViewById(R.id.tv_topic_indicator_name);
            indicatorContainer = itemView.findViewById(R.id.indicator_viewcontainer);
            // The hot-post title hides its go-more view. The recommend title instead routes to
            // "/topic/person/star" when its container is tapped.
            if (viewType == 7) {
                tvIndicatorName.setText(itemView.getContext().getString(R.string.topic_hot_post));
                itemView.findViewById(R.id.view_go_more).setVisibility(View.GONE);
            } else if (viewType == 5) {
                tvIndicatorName.setText(tvIndicatorName.getContext().
                        getString(R.string.topic_person_recommend));
                indicatorContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/topic/person/star").navigation();
                    }
                });
            }
        }
    }

    private class BlankViewHolder extends RecyclerView.ViewHolder {
        BlankViewHolder(View itemView, int height) {
            super(itemView);
            // The cast relies on inflate(..., parent, false) having produced RecyclerView layout
            // params; the given height then overrides the layout's own.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = height;
            itemView.setLayoutParams(layoutParams);
        }
    }


}
