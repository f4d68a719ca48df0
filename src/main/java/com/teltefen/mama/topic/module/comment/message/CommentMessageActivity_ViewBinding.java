/*
 * Connects CommentMessageActivity's view fields and click handler to its inflated layout, and
 * undoes that in unbind. The constructor fills each view field of the target from source by
 * resource id. btn_reply both fills mBtnReply and sends clicks to onViewClick, while
 * layout_content only sends clicks. The two clickable views are kept privately so unbind can
 * detach their listeners after the field references are gone.
 */
package com.teltefen.mama.topic.module.comment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class CommentMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; its null value marks the bindings as
   * already released.
   */
  private CommentMessageActivity mTarget;

  private View mBtnReplyView;

  private View mLayoutContentView;

  @UiThread
  public CommentMessageActivity_ViewBinding(final CommentMessageActivity target, View source) {
    mTarget = target;

    View view;
    target.mIvUserSub = Utils.findRequiredViewAsType(source, R.id.iv_sub_user, "field 'mIvUserSub'", ImageView.class);
    target.mIvUserLevelSub = Utils.findRequiredViewAsType(source, R.id.iv_user_level_sub, "field 'mIvUserLevelSub'", ImageView.class);
    target.mTvUserSub = Utils.findRequiredViewAsType(source, R.id.tv_user_sub, "field 'mTvUserSub'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mTvReply'", TextView.class);
    target.mTvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'mTvReplyTime'", TextView.class);
    target.mLayoutMedal = Utils.findRequiredViewAsType(source, R.id.layout_medals, "field 'mLayoutMedal'", ViewGroup.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvComment'", TextView.class);
    target.mIvPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'mIvPreview'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'mTvContent'", TextView.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mIvUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'mIvUserLevel'", ImageView.class);
    target.mLayoutSubMedal = Utils.findRequiredViewAsType(source, R.id.layout_sub_medals, "field 'mLayoutSubMedal'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_reply, "field 'mBtnReply' and method 'onViewClick'");
    target.mBtnReply = Utils.castView(view, R.id.btn_reply, "field 'mBtnReply'", Button.class);
    mBtnReplyView = view;
    // Both listeners use ButterKnife's debouncing listener, so a rapid second tap is dropped
    // rather than running onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_content, "method 'onViewClick'");
    mLayoutContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMessageActivity target = mTarget;
    // A second unbind throws, because the first one already nulled mTarget.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mIvUserSub = null;
    target.mIvUserLevelSub = null;
    target.mTvUserSub = null;
    target.mTvReply = null;
    target.mTvReplyTime = null;
    target.mLayoutMedal = null;
    target.mTvComment = null;
    target.mIvPreview = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvUser = null;
    target.mTvUser = null;
    target.mIvUserLevel = null;
    target.mLayoutSubMedal = null;
    target.mBtnReply = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners that call target.onViewClick.
    mBtnReplyView.setOnClickListener(null);
    mBtnReplyView = null;
    mLayoutContentView.setOnClickListener(null);
    mLayoutContentView = null;
  }
}
