/*
 * Binds AddTagActivity's recycler view and refresh layout fields and routes confirm-button clicks
 * to confirmAddTag. unbind nulls those fields and detaches the listener, and can run only once.
 */
package com.teltefen.mama.topic.module.post.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class AddTagActivity_ViewBinding implements Unbinder {
  private AddTagActivity target;

  private View viewConfirm;

  @UiThread
  public AddTagActivity_ViewBinding(final AddTagActivity target, View source) {
    this.target = target;

    View view;
    // These fields must be set before onCreate's setup uses them, which is why ButterKnife.bind
    // runs first in initPresenter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmAddTag'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmAddTag();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTagActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Detaching the listener stops the button from keeping the activity reachable.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
