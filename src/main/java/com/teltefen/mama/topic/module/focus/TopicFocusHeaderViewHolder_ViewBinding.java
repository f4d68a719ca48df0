/*
 * Connects TopicFocusHeaderViewHolder to its row layout. The constructor assigns seven views to
 * the holder's fields and attaches debouncing click listeners that route the two tab areas to
 * showMyTrendsData and showBuddyTrendsData, passing the clicked view. unbind nulls those fields,
 * removes both listeners and drops its own references. A second unbind call throws
 * IllegalStateException because target has already been cleared.
 */
package com.teltefen.mama.topic.module.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class TopicFocusHeaderViewHolder_ViewBinding implements Unbinder {

    private TopicFocusHeaderViewHolder target;

    /**
     * The two clickable tab views are kept only so that unbind can detach their listeners.
     */
    private View myTrendsView;
    private View buddyTrendsView;

    @UiThread
    public TopicFocusHeaderViewHolder_ViewBinding(TopicFocusHeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup is a required one: if the id is missing from the layout, Utils raises an
        // error that names the field or method.
        target.mTopicRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_mytopic, "field 'mTopicRecyclerView'", RecyclerView.class);
        target.tvIndicatorName = Utils.findRequiredViewAsType(source, R.id.tv_topic_indicator_name, "field 'tvIndicatorName'", TextView.class);
        target.viewMyTopicIndicator = Utils.findRequiredView(source, R.id.view_mytopic_indicator, "field 'viewMyTopicIndicator'");
        target.mTvMyPosts = Utils.findRequiredViewAsType(source, R.id.tv_my_posts, "field 'mTvMyPosts'", TextView.class);
        target.mTvFriendsPosts = Utils.findRequiredViewAsType(source, R.id.tv_friends_posts, "field 'mTvFriendsPosts'", TextView.class);
        target.mLineMyPosts = Utils.findRequiredView(source, R.id.line_my_posts, "field 'mLineMyPosts'");
        target.mLineFriendsPosts = Utils.findRequiredView(source, R.id.line_friends_posts, "field 'mLineFriendsPosts'");

        View view = Utils.findRequiredView(source, R.id.view_my_posts, "method 'showMyTrendsData'");
        myTrendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMyTrendsData(v);
            }
        });
        // The same local is reused for the second tab, while buddyTrendsView keeps its own
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.view_friends_posts, "method 'showBuddyTrendsData'");
        buddyTrendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBuddyTrendsData(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicFocusHeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before nulling the fields is what makes a repeated unbind fail at the
        // check above instead of running twice.
        this.target = null;

        target.mTopicRecyclerView = null;
        target.tvIndicatorName = null;
        target.viewMyTopicIndicator = null;
        target.mTvMyPosts = null;
        target.mTvFriendsPosts = null;
        target.mLineMyPosts = null;
        target.mLineFriendsPosts = null;

        myTrendsView.setOnClickListener(null);
        myTrendsView = null;
        buddyTrendsView.setOnClickListener(null);
        buddyTrendsView = null;
    }

}
