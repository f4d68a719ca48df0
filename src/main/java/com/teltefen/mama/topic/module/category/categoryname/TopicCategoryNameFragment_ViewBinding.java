/*
 * On construction, connects the fragment's recycler view field to the view with id recyclerview in
 * the given layout, and clears it again on unbind.
 */
package com.teltefen.mama.topic.module.category.categoryname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class TopicCategoryNameFragment_ViewBinding implements Unbinder {
  private TopicCategoryNameFragment target;

  @UiThread
  public TopicCategoryNameFragment_ViewBinding(TopicCategoryNameFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCategoryNameFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
