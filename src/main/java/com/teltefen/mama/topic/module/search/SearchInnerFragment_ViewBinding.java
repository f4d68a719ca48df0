/*
 * Generated ButterKnife binding that fills the tab fragment's two FrameLayout containers from its
 * inflated view, throwing if either id is missing or has the wrong type. unbind nulls both fields
 * and may run only once; a repeat call throws IllegalStateException because the target was cleared
 * first.
 */
package com.teltefen.mama.topic.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class SearchInnerFragment_ViewBinding implements Unbinder {
  private SearchInnerFragment target;

  @UiThread
  public SearchInnerFragment_ViewBinding(SearchInnerFragment target, View source) {
    this.target = target;

    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", FrameLayout.class);
    target.searchAutoContainer = Utils.findRequiredViewAsType(source, R.id.search_auto_container, "field 'searchAutoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContainer = null;
    target.searchAutoContainer = null;
  }
}
