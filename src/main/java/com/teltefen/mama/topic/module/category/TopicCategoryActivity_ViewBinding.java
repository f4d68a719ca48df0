/*
 * Finds the required fl_topic_category view under the given root and stores it in the activity's
 * viewTopicCategory field. unbind drops that field and the held activity, and a second unbind
 * throws IllegalStateException.
 */
package com.teltefen.mama.topic.module.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class TopicCategoryActivity_ViewBinding implements Unbinder {
  private TopicCategoryActivity target;

  @UiThread
  public TopicCategoryActivity_ViewBinding(TopicCategoryActivity target, View source) {
    this.target = target;

    // findRequiredView throws instead of returning null when the id is absent.
    target.viewTopicCategory = Utils.findRequiredView(source, R.id.fl_topic_category, "field 'viewTopicCategory'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTopicCategory = null;
  }
}
