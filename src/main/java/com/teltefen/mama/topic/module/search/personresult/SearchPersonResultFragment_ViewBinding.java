/*
 * Binds the fragment's two annotated view fields to the views with matching ids inside the
 * inflated layout, and clears those fields again on unbind. The lookups are required ones, so a
 * missing view or a view of the wrong type fails at binding time.
 */
package com.teltefen.mama.topic.module.search.personresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class SearchPersonResultFragment_ViewBinding implements Unbinder {
  private SearchPersonResultFragment target;

  @UiThread
  public SearchPersonResultFragment_ViewBinding(SearchPersonResultFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPersonResultFragment target = this.target;
    // Clearing target makes a second unbind throw, which catches a double release instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
