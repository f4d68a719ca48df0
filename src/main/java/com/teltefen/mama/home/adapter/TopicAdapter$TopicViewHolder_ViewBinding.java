/*
 * Connects a topic card's image, title and content views to the holder's fields by id, and clears
 * the three fields on unbind. A missing view, or one of the wrong type, makes the constructor
 * throw.
 */
package com.teltefen.mama.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.home.R;

public class TopicAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private TopicAdapter.TopicViewHolder target;

  @UiThread
  public TopicAdapter$TopicViewHolder_ViewBinding(TopicAdapter.TopicViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAdapter.TopicViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
