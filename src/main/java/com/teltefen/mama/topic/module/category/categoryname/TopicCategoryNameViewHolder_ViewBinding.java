/*
 * On construction, connects the holder's button field to the view with id tv_category_name in the
 * row, and sets the field back to null on unbind.
 */
package com.teltefen.mama.topic.module.category.categoryname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class TopicCategoryNameViewHolder_ViewBinding implements Unbinder {
  private TopicCategoryNameViewHolder target;

  @UiThread
  public TopicCategoryNameViewHolder_ViewBinding(TopicCategoryNameViewHolder target,
      View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCategoryNameViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than
    // clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
  }
}
