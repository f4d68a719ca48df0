/*
 * Connects the fragment's annotated fields to views in the given layout and sends clicks on the
 * delete button to onViewClick; unbind undoes all of it, once. Each lookup throws if its id is
 * missing, so the layout must contain every bound view.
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

public class SearchStoreFragment_ViewBinding implements Unbinder {
  private SearchStoreFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View deleteSearchView;

  @UiThread
  public SearchStoreFragment_ViewBinding(final SearchStoreFragment fragment, View source) {
    target = fragment;

    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    fragment.mSearchRecordRoot = Utils.findRequiredView(source, R.id.search_record_root, "field 'mSearchRecordRoot'");
    fragment.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'mRvRecord'", RecyclerView.class);
    fragment.mTvRecordNull = Utils.findRequiredViewAsType(source, R.id.tv_record_null, "field 'mTvRecordNull'", TextView.class);
    deleteSearchView = Utils.findRequiredView(source, R.id.iv_btn_delete_search, "method 'onViewClick'");
    // The debouncing listener drops clicks that arrive right after one it has just handled, so a
    // quick double tap clears the records once.
    deleteSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStoreFragment target = this.target;
    // A second unbind throws, so the fragment must unbind only once.
    if (target == null)  {
     throw new IllegalStateException("Bindings already cleared.");
    }
      this.target = null;

    // Nulling the fields and the listener stops the fragment and this binding from holding views
    // of the discarded layout.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSearchRecordRoot = null;
    target.mRvRecord = null;
    target.mTvRecordNull = null;

    deleteSearchView.setOnClickListener(null);
    deleteSearchView = null;
  }
}
