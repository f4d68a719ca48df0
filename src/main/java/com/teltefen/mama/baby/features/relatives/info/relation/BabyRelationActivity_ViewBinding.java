/*
 * Looks up the relation screen's list, refresh layout and app bar by id and stores them in
 * BabyRelationActivity's fields. It nulls them again on unbind, which the activity calls in
 * onDestroy.
 */
package com.teltefen.mama.baby.features.relatives.info.relation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

public class BabyRelationActivity_ViewBinding implements Unbinder {
  private BabyRelationActivity target;

  @UiThread
  public BabyRelationActivity_ViewBinding(BabyRelationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name is used in the message.
    target.mRvRelationList = Utils.findRequiredViewAsType(source, R.id.rv_relation_list, "field 'mRvRelationList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", DefaultAppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRelationActivity target = this.target;
    // target is cleared first, so any second unbind fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this mRefreshLayout is null, which is why hideRefreshing checks it before use.
    target.mRvRelationList = null;
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
  }
}
