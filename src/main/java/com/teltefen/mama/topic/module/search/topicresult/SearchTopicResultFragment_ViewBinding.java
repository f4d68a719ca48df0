/*
 * Generated ButterKnife binding that assigns the topic fragment's recycler view and refresh layout
 * by id when created, and sets them back to null on unbind.
 */
package com.teltefen.mama.topic.module.search.topicresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class SearchTopicResultFragment_ViewBinding implements Unbinder {
  private SearchTopicResultFragment target;

  @UiThread
  public SearchTopicResultFragment_ViewBinding(SearchTopicResultFragment target, View source) {
    this.target = target;

    // Both lookups fail at once if the id is missing or the view is not the expected type, and the
    // error names the field.
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopicResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any second unbind throw at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
