/*
 * Generated ButterKnife binding that looks up the post fragment's recycler view and refresh layout
 * by id, assigns them to its package-visible fields, and clears them again on unbind.
 */
package com.teltefen.mama.topic.module.search.postresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class SearchPostPostResultFragment_ViewBinding implements Unbinder {
  private SearchPostPostResultFragment target;

  @UiThread
  public SearchPostPostResultFragment_ViewBinding(SearchPostPostResultFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from the layout or the view
    // has another type; the quoted field name appears in that error.
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPostPostResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw
    // instead of running twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
