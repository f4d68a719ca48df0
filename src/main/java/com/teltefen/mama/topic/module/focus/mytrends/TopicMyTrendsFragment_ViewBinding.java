/*
 * Binds the fragment's recycler view field from the inflated layout and clears it again on unbind.
 * The constructor looks up the view by id as a SwipeMenuRecyclerView. unbind drops both the
 * fragment reference and the field, and it may run only once.
 */
package com.teltefen.mama.topic.module.focus.mytrends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.topic.R;

public class TopicMyTrendsFragment_ViewBinding implements Unbinder {
  private TopicMyTrendsFragment fragment;

  @UiThread
  public TopicMyTrendsFragment_ViewBinding(TopicMyTrendsFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicMyTrendsFragment fragment = this.fragment;
    if (fragment == null) {
      // A second unbind throws, because the fragment reference was already set to null below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mRecyclerView = null;
  }
}
