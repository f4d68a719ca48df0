/*
 * Binds SignupSuccessActivity's seven display views and routes taps on the share view to doShare,
 * then reverses this on unbind. Each lookup fails immediately when the id is absent or the view
 * has another type. The share view is kept so its listener can be removed, and a second unbind
 * throws because target is already null.
 */
package com.teltefen.mama.topic.module.activity.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class SignupSuccessActivity_ViewBinding implements Unbinder {
  private SignupSuccessActivity target;

  private View shareView;

  @UiThread
  public SignupSuccessActivity_ViewBinding(SignupSuccessActivity target, View source) {
    this.target = target;

    target.mIvActivityCover = Utils.findRequiredViewAsType(source, R.id.iv_activity_cover, "field 'mIvActivityCover'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserContact = Utils.findRequiredViewAsType(source, R.id.tv_user_contact, "field 'mTvUserContact'", TextView.class);
    target.mIvWchatCode = Utils.findRequiredViewAsType(source, R.id.iv_wchat_code, "field 'mIvWchatCode'", ImageView.class);
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", TextView.class);
    target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mTvActivityTime'", TextView.class);
    target.mTvActivityLocation = Utils.findRequiredViewAsType(source, R.id.tv_activity_location, "field 'mTvActivityLocation'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_share_action, "method 'doShare'");
    shareView = view;
    // Debounced like the sign-up confirm button, so a quick double tap calls doShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvActivityCover = null;
    target.mTvUserName = null;
    target.mTvUserContact = null;
    target.mIvWchatCode = null;
    target.mTvActivityName = null;
    target.mTvActivityTime = null;
    target.mTvActivityLocation = null;

    // Detaching the listener breaks the view's path back to the destroyed activity.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
