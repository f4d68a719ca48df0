/*
 * Finds the required recyclerview view under the given root and stores it, cast to
 * SwipeMenuRecyclerView, in the fragment's mRecyclerView field. unbind drops that field and the
 * held fragment, and a second unbind throws IllegalStateException.
 */
package com.teltefen.mama.topic.module.category.categorycontent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.topic.R;

public class TopicContentFragment_ViewBinding implements Unbinder {
  private TopicContentFragment target;

  @UiThread
  public TopicContentFragment_ViewBinding(TopicContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view cannot be cast to
    // SwipeMenuRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicContentFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
