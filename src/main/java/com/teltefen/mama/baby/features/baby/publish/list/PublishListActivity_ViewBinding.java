/*
 * Binds PublishListActivity's view fields to the inflated layout and sends clicks on the retry
 * button to onViewClick through a DebouncingOnClickListener. unbind clears those fields and the
 * listener. It may run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.teltefen.mama.baby.features.baby.publish.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;

public class PublishListActivity_ViewBinding implements Unbinder {
  private PublishListActivity target;

  private View retryView;

  @UiThread
  public PublishListActivity_ViewBinding(final PublishListActivity target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so
    // every bound field is non-null once construction finishes.
    target.mLayoutBottom = Utils.findRequiredViewAsType(view, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // The button is also kept in retryView so unbind can detach its listener after the activity's
    // field has been cleared.
    View retryButton = Utils.findRequiredView(view, R.id.btn_retry, "field 'mBtnRetry' and method 'onViewClick'");
    target.mBtnRetry = Utils.castView(retryButton, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    retryView = retryButton;
    retryButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBottom = null;
    target.mTvStatus = null;
    target.mBtnRetry = null;
    target.mRecyclerView = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
