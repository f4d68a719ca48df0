/*
 * Binds SearchGoodsFragment's five views by id and sends clicks on the delete-history button to
 * its onViewClick. The button is kept in a field so that unbind can detach its listener. unbind
 * then clears the fragment's view fields, and a second call throws.
 */
package com.teltefen.mama.launcher.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class SearchGoodsFragment_ViewBinding implements Unbinder {
  private SearchGoodsFragment target;

  private View deleteButton;

  @UiThread
  public SearchGoodsFragment_ViewBinding(final SearchGoodsFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    // The record panel is bound as a plain View, since the fragment only changes its visibility.
    target.mSearchRecordRoot = Utils.findRequiredView(source, R.id.search_record_root, "field 'mSearchRecordRoot'");
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'mRvRecord'", RecyclerView.class);
    target.mTvRecordNull = Utils.findRequiredViewAsType(source, R.id.tv_record_null, "field 'mTvRecordNull'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_btn_delete_search, "method 'onViewClick'");
    deleteButton = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // quick double tap clears history only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsFragment target = this.target;
    // Clearing target before the fields means a second unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSearchRecordRoot = null;
    target.mRvRecord = null;
    target.mTvRecordNull = null;

    // The listener is removed so the button no longer calls into a fragment whose view fields are
    // now null.
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
