/*
 * Fills MyActivityListActivity's list, refresh layout and root view from the source by id, and
 * clears them on unbind. The stored target shows whether the binding is still live.
 */
package com.teltefen.mama.topic.module.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class MyActivityListActivity_ViewBinding implements Unbinder {
    private MyActivityListActivity target;

    @UiThread
    public MyActivityListActivity_ViewBinding(MyActivityListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        target.mRootView = Utils.findRequiredView(source, R.id.view_root, "field 'mRootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyActivityListActivity target = this.target;
        // Unbinding twice throws, because target was cleared the first time.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        // After this, the activity's view fields are null, which stopRefreshing checks for.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mRootView = null;
    }
}
