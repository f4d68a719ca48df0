/*
 * Fills the fragment's two view fields from the inflated layout and clears them on unbind. The
 * fragment gets an instance from ButterKnife.bind in onCreateView and calls unbind in onDestroy.
 */
package com.teltefen.mama.topic.module.activity.activitylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class TopicActivityFragment_ViewBinding implements Unbinder {
    private TopicActivityFragment target;

    @UiThread
    public TopicActivityFragment_ViewBinding(TopicActivityFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change shows up at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'mRecyclerView'", 
                SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", 
                DefaultRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicActivityFragment target = this.target;
        // A second unbind fails loudly instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
