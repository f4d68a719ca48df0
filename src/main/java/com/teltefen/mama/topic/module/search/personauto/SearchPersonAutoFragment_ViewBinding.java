/*
 * Looks up the required RecyclerView by id and assigns it to SearchPersonAutoFragment's field,
 * throwing if the layout lacks it. unbind nulls the field. A second unbind throws, because the
 * first call clears the target reference.
 */
package com.teltefen.mama.topic.module.search.personauto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class SearchPersonAutoFragment_ViewBinding implements Unbinder {
  private SearchPersonAutoFragment target;

  @UiThread
  public SearchPersonAutoFragment_ViewBinding(SearchPersonAutoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPersonAutoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
