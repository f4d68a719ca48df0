/*
 * Adds the publish button to the parent binding. The parent fills the list fields, then
 * fa_btn_publish gets a click listener that calls publishPost. Unbind removes that listener before
 * the parent clears its fields.
 */
package com.teltefen.mama.topic.module.person.list;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class PostListPublishableFragment_ViewBinding extends PersonPostListFragment_ViewBinding {
  private PostListPublishableFragment target;

  private View viewPublish;

  @UiThread
  public PostListPublishableFragment_ViewBinding(final PostListPublishableFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fa_btn_publish, "method 'publishPost'");
    viewPublish = view;
    // A second click that comes right after the first is dropped, so a quick double tap does not
    // send two ban checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.publishPost();
      }
    });
  }

  @Override
  public void unbind() {
    PostListPublishableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewPublish.setOnClickListener(null);
    viewPublish = null;

    super.unbind();
  }
}
