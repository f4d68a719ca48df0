/*
 * Holds the list header: two tab labels with underline bars, a horizontal strip of focused topics,
 * and an indicator row that opens the focused-topic store route. Clicking a tab first restyles the
 * labels and bars, then calls the listener the adapter supplied, so the screen's data switch
 * follows the visual one. The owner pushes the post count, the selected tab and the focused-topic
 * list in through public setters. The holder's only data state is its inner strip adapter.
 */
package com.teltefen.mama.topic.module.focus;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.entity.FocusedTopic;
import com.teltefen.mama.topic.module.focus.mytrends.FocusedTopicAdapter;

import java.util.List;

public class TopicFocusHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_my_posts)
    TextView mTvMyPosts;
    @BindView(R2.id.tv_friends_posts)
    TextView mTvFriendsPosts;
    @BindView(R2.id.line_my_posts)
    View mLineMyPosts;
    @BindView(R2.id.line_friends_posts)
    View mLineFriendsPosts;
    @BindView(R2.id.recyclerview_mytopic)
    RecyclerView mTopicRecyclerView;
    @BindView(R2.id.tv_topic_indicator_name)
    TextView tvIndicatorName;
    @BindView(R2.id.view_mytopic_indicator)
    View viewMyTopicIndicator;

    private OnItemClickListener myTrendsListener;
    private OnItemClickListener buddyTrendsListener;
    private FocusedTopicAdapter myTrendsAdapter;

    public TopicFocusHeaderViewHolder(View itemView) {
        super(itemView);
        // Views must be bound before mTopicRecyclerView and the indicator views are used below.
        ButterKnife.bind(this, itemView);
        // Horizontal and not reversed, so the focused topics scroll left to right in the strip.
        mTopicRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        myTrendsAdapter = new FocusedTopicAdapter(itemView.getContext());
        mTopicRecyclerView.setAdapter(myTrendsAdapter);
        setupIndicator();
    }

    private void setupIndicator() {
        tvIndicatorName.setText(R.string.topic_mytopic);
        viewMyTopicIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/topic/store/focustopic").navigation();
            }
        });
    }

    public void setBuddyTrendsListener(OnItemClickListener buddyTrendsListener) {
        this.buddyTrendsListener = buddyTrendsListener;
    }

    public void setMyTrendsListener(OnItemClickListener myTrendsListener) {
        this.myTrendsListener = myTrendsListener;
    }

    public void setMyPostsCount(int count) {
        // Counts above 99 are capped in the text: 150 becomes "99+", while 7 stays "7". Zero or a
        // negative count falls back to the label without a number.
        if (count > 0) {
            String strCount = count > 99 ? "99+" : String.valueOf(count);
            mTvMyPosts.setText(itemView.getContext().getString(R.string.topic_my_posts_format, strCount));
        } else {
            mTvMyPosts.setText(itemView.getContext().getString(R.string.topic_my_posts));
        }
    }

    public void selectMyTrends() {
        // Marks the own-posts tab and resets the friends tab. selectBuddyTrends is the mirror
        // image, so after either call exactly one of the two bars is visible.
        mTvMyPosts.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorMarked));
        mTvFriendsPosts.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorNormal));
        mLineMyPosts.setVisibility(View.VISIBLE);
        mLineFriendsPosts.setVisibility(View.GONE);
    }

    public void selectBuddyTrends() {
        mTvMyPosts.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorNormal));
        mTvFriendsPosts.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fontColorMarked));
        mLineMyPosts.setVisibility(View.GONE);
        mLineFriendsPosts.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.view_my_posts)
    public void showMyTrendsData(View v) {
        selectMyTrends();
        if (myTrendsListener != null) {
            // The holder's adapter position is passed along, but the fragment's listeners do not
            // use it.
            myTrendsListener.onItemClick(v, getAdapterPosition());
        }
    }

    @OnClick(R2.id.view_friends_posts)
    public void showBuddyTrendsData(View v) {
        selectBuddyTrends();
        if (buddyTrendsListener != null) {
            buddyTrendsListener.onItemClick(v, getAdapterPosition());
        }
    }

    public void setFocusedTopics(List<FocusedTopic> focusedTopics) {
        // Replaces the strip's contents; the adapter calls this each time it binds the header row.
        myTrendsAdapter.setTopics(focusedTopics);
    }

}
