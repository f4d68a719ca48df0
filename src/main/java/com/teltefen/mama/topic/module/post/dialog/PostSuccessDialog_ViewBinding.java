/*
 * Binds PostSuccessDialog's views: it finds the experience TextView and attaches click listeners
 * that forward the six share buttons to share(View) and the transparent area to
 * onTransViewClicked. Each clickable view is kept in a field so unbind can detach its listener
 * later. The binding is used once: unbind clears the target and throws if called again.
 */
package com.teltefen.mama.topic.module.post.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class PostSuccessDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also marks whether the binding is still live.
   */
  private PostSuccessDialog target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the view fields below.
   */
  private View viewShareWechat;

  private View viewShareWxcircle;

  private View viewShareSina;

  private View viewShareQq;

  private View viewShareQzone;

  private View viewShareCopy;

  private View viewTransSpace;

  @UiThread
  public PostSuccessDialog_ViewBinding(final PostSuccessDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time, with a message naming the field or method, if the id
    // is missing from the inflated layout.
    target.mTvAddedExp = Utils.findRequiredViewAsType(source, R.id.tv_added_exp, "field 'mTvAddedExp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_share_wechat, "method 'share'");
    viewShareWechat = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so share can branch on its id.
        target.share(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_wxcircle, "method 'share'");
    viewShareWxcircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_sina, "method 'share'");
    viewShareSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_qq, "method 'share'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_qzone, "method 'share'");
    viewShareQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_copy, "method 'share'");
    viewShareCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
    // The close area calls a method that takes no argument.
    view = Utils.findRequiredView(source, R.id.view_trans_space, "method 'onTransViewClicked'");
    viewTransSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSuccessDialog target = this.target;
    // A second unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the fragment's reference to the old view hierarchy.
    target.mTvAddedExp = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // fragment.
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareWxcircle.setOnClickListener(null);
    viewShareWxcircle = null;
    viewShareSina.setOnClickListener(null);
    viewShareSina = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareQzone.setOnClickListener(null);
    viewShareQzone = null;
    viewShareCopy.setOnClickListener(null);
    viewShareCopy = null;
    viewTransSpace.setOnClickListener(null);
    viewTransSpace = null;
  }
}
