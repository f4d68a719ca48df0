/*
 * Binds and clears the fragment's two view fields. The constructor finds the recycler and the
 * refresh layout in the inflated view by id, checks their types, and stores them on the fragment.
 * unbind nulls both fields and drops the fragment.
 */
package com.teltefen.mama.topic.module.collection.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class PostCollectionFragment_ViewBinding implements Unbinder {
  private PostCollectionFragment target;

  @UiThread
  public PostCollectionFragment_ViewBinding(PostCollectionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCollectionFragment target = this.target;
    // A second unbind throws, so the fragment must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes every later call hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
