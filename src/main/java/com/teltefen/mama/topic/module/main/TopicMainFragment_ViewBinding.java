/*
 * Binds TopicMainFragment's pager and tab layout by id and routes view_search clicks through a
 * debouncing listener to doSearch. unbind clears the fields, detaches the click listener and drops
 * the search view reference.
 */
package com.teltefen.mama.topic.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

/**
 * 话题模块
 */
public class TopicMainFragment_ViewBinding implements Unbinder {
  private TopicMainFragment target;

  private View searchView;

  @UiThread
  public TopicMainFragment_ViewBinding(final TopicMainFragment target, View source) {
    this.target = target;

    target.mTopicViewPager = Utils.findRequiredViewAsType(source, R.id.topic_viewpager, "field 'mTopicViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // A missing view_search fails here, just like the required fields above.
    searchView = Utils.findRequiredView(source, R.id.view_search, "method 'doSearch'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the fragment, so it holds a reference to it for as long as it
        // stays on the view.
        target.doSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicMainFragment target = this.target;
    // Only the first unbind succeeds; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicViewPager = null;
    target.mTabLayout = null;

    // Removing the listener means the search view no longer refers to the fragment through the
    // click handler.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
