/*
 * Binds ActivityDetailActivity's views and click handlers from a layout, and undoes this on
 * unbind. The constructor fills the four view fields and wires the share, comment and like action
 * views to doShare, doComment and doDing. It keeps those three views so unbind can remove their
 * listeners.
 */
package com.teltefen.mama.topic.module.activity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws because of this.
   */
  private ActivityDetailActivity target;

  private View shareView;
  private View commentView;
  private View dingView;

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the view is missing or of the wrong
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mTvDingNum = Utils.findRequiredViewAsType(source, R.id.tv_ding_num, "field 'mTvDingNum'", TextView.class
   );
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class
   );
    view = Utils.findRequiredView(source, R.id.view_share_action, "method 'doShare'");
    shareView = view;
    // Debouncing listeners drop clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_comment_action, "method 'doComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_ding_action, "method 'doDing'");
    dingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doDing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind sees null and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvDingNum = null;
    target.mTvCommentNum = null;

    // Listeners are removed so the views no longer reference the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    dingView.setOnClickListener(null);
    dingView = null;

  }
}
