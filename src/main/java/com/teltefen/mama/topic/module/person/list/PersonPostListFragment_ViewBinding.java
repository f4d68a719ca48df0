/*
 * Connects PersonPostListFragment's two view fields to the views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.teltefen.mama.topic.module.person.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class PersonPostListFragment_ViewBinding implements Unbinder {
  private PersonPostListFragment target;

  @UiThread
  public PersonPostListFragment_ViewBinding(PersonPostListFragment target, View source) {
    this.target = target;

    // A layout without these ids, or with views of another type, fails here at bind time instead
    // of later at first use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonPostListFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
