/*
 * Connects MessageActivity's list, operation bar and platform view to its layout. It also sends
 * clicks on the platform, cancel and modify views to onViewClick, which tells them apart by view
 * id. unbind clears the fields and removes the listeners, and must be called only once, which the
 * activity does from onDestroy.
 */
package com.teltefen.mama.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity activity;

  private View platformView;
  private View cancelView;
  private View modifyView;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.activity = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mLayoutOperation = Utils.findRequiredView(source, R.id.layout_operation, "field 'mLayoutOperation'");
    View view;
    // The platform view is both a field and a click target, so the same instance is kept as
    // mLayoutPlatform and in platformView for removing its listener later.
    view = Utils.findRequiredView(source, R.id.layout_platform, "field 'mLayoutPlatform' and method 'onViewClick'");
    target.mLayoutPlatform = view;
    platformView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a double
    // tap cannot open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_modify, "method 'onViewClick'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = activity;
    // The activity reference is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mRecyclerView = null;
    target.mLayoutOperation = null;
    target.mLayoutPlatform = null;

    // Each stored click view has its listener removed before the reference is dropped, so the
    // views no longer call back into the finished activity.
    platformView.setOnClickListener(null);
    platformView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
  }
}
