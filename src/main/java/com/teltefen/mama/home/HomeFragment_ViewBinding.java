/*
 * Binds HomeFragment's views after inflation. Each annotated field is looked up by id in the
 * source view and cast to its type, and the title and the search area get click listeners that
 * call onTitleItemClick. The Utils.findRequired lookups throw when an id is missing from the
 * layout, naming the field or method in the message. unbind reverses all of it: it clears the
 * fragment's fields and both listeners and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.teltefen.mama.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Both click sources are kept so that unbind can detach their listeners.
   */
  private View titleView;

  private View searchLayoutView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.status_fake, "field 'mFakeStatusBar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvTitle' and method 'onTitleItemClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap calls onTitleItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleItemClick(p0);
      }
    });
    target.mIvTitleSearch = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'mIvTitleSearch'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    // This view has no field in the fragment and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.layout_toolbar_search, "method 'onTitleItemClick'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mFakeStatusBar = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvTitleSearch = null;
    target.mRecyclerView = null;

    titleView.setOnClickListener(null);
    titleView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
