/*
 * Connects TopicDiscoverFragment to its inflated layout through ButterKnife. The constructor fills
 * the four view fields and sends clicks on the publish button to publishPost. unbind undoes all of
 * this and may run only once.
 */
package com.teltefen.mama.topic.module.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class TopicDiscoverFragment_ViewBinding implements Unbinder {
  private TopicDiscoverFragment target;

  private View publishView;

  @UiThread
  public TopicDiscoverFragment_ViewBinding(final TopicDiscoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or has
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_discover_recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mScrollViewContainer = Utils.findRequiredView(source, R.id.view_baby_time_container, "field 'mScrollViewContainer'");
    target.mTimelineRecyclerview = Utils.findRequiredViewAsType(source, R.id.time_selector_recyclerview, "field 'mTimelineRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fa_btn_publish, "method 'publishPost'");
    // The button is kept so that unbind can detach its listener.
    publishView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a double tap
    // starts one publish check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishPost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscoverFragment target = this.target;
    // A second call throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mScrollViewContainer = null;
    target.mTimelineRecyclerview = null;

    // Removing the listener drops the button's reference to the fragment.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
