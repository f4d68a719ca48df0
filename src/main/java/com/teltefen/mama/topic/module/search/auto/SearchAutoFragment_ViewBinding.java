/*
 * Connects SearchAutoFragment's annotated fields to views in its inflated layout and routes clicks
 * on the delete icon to deleteHistory. The constructor looks up each required view by id and fails
 * if the layout lacks one. unbind later nulls those fields and detaches the click listener, so the
 * fragment keeps no references to discarded views.
 */
package com.teltefen.mama.topic.module.search.auto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.widget.FlowView;

public class SearchAutoFragment_ViewBinding implements Unbinder {
  private SearchAutoFragment target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View deleteView;

  @UiThread
  public SearchAutoFragment_ViewBinding(final SearchAutoFragment target, View source) {
    this.target = target;

    target.mHistorySearchContainer = Utils.findRequiredViewAsType(source, R.id.fv_history_container, "field 'mHistorySearchContainer'", FlowView.class);
    target.mHotSearchContainer = Utils.findRequiredViewAsType(source, R.id.fv_hotsearch_container, "field 'mHotSearchContainer'", FlowView.class);
    target.mHotSearchIndicator = Utils.findRequiredView(source, R.id.hot_search_indicator, "field 'mHotSearchIndicator'");
    target.mHistorySearchIndicator = Utils.findRequiredView(source, R.id.history_search_indicator, "field 'mHistorySearchIndicator'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'deleteHistory'");
    deleteView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // deleteHistory only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAutoFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistorySearchContainer = null;
    target.mHotSearchContainer = null;
    target.mHotSearchIndicator = null;
    target.mHistorySearchIndicator = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
