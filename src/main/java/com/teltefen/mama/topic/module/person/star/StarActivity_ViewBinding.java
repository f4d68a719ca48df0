/*
 * Copies StarActivity's list view and refresh layout out of the inflated layout into its fields,
 * and sets them back to null on unbind.
 */
package com.teltefen.mama.topic.module.person.star;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class StarActivity_ViewBinding implements Unbinder {
  private StarActivity target;

  @UiThread
  public StarActivity_ViewBinding(StarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field \'mRecyclerView\'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field \'mRefreshLayout\'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarActivity target = this.target;
    // unbind can run only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
