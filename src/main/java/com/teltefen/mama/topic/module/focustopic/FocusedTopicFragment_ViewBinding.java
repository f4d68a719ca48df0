/*
 * Binds FocusedTopicFragment's list and refresh layout by id. Utils fails if either view is
 * missing or has another type. unbind clears both fields again.
 */
package com.teltefen.mama.topic.module.focustopic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

/**
 * 关注话题
 */
public class FocusedTopicFragment_ViewBinding implements Unbinder {
  private FocusedTopicFragment target;

  @UiThread
  public FocusedTopicFragment_ViewBinding(FocusedTopicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusedTopicFragment target = this.target;
    // A second unbind throws, because the first one nulls target, so the fragment must call unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why hideRefreshing checks for null.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
