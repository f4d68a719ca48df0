/*
 * Binds the views of the baby main fragment: the fake status bar, the title tabs, the toolbar and
 * its root and title, the friends-and-relatives label, the content frame, and the network-error
 * panel with its retry button. The constructor assigns each field from the source view. unbind
 * clears them all again and detaches from the fragment, so the fragment does not hold views after
 * its view tree is gone. Every lookup is required, so the layout must contain all of these ids
 * with matching types.
 */
package com.teltefen.mama.baby.features.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyMainFragment_ViewBinding implements Unbinder {
  private BabyMainFragment target;

  @UiThread
  public BabyMainFragment_ViewBinding(BabyMainFragment target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no cast, so mStatusBarFake can be any view type.
    target.mStatusBarFake = Utils.findRequiredView(source, R.id.status_fake, "field 'mStatusBarFake'");
    target.mTabLayoutTitle = Utils.findRequiredViewAsType(source, R.id.tab_layout_title, "field 'mTabLayoutTitle'", TabLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutToolbarRoot = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_root, "field 'mLayoutToolbarRoot'", LinearLayout.class);
    target.mTvFriendsAndRelatives = Utils.findRequiredViewAsType(source, R.id.tv_friends_and_relatives, "field 'mTvFriendsAndRelatives'", TextView.class);
    target.mFrameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'mFrameContent'", FrameLayout.class);
    // The error panel and its button are bound here just like the other views. Which of them is
    // visible is left to the fragment.
    target.mRelativeNetError = Utils.findRequiredViewAsType(source, R.id.relative_net_error, "field 'mRelativeNetError'", RelativeLayout.class);
    target.mBtnNetError = Utils.findRequiredViewAsType(source, R.id.btn_net_error, "field 'mBtnNetError'", Button.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyMainFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so this binding never holds
    // the fragment again.
    this.target = null;

    target.mStatusBarFake = null;
    target.mTabLayoutTitle = null;
    target.mToolbar = null;
    target.mLayoutToolbarRoot = null;
    target.mTvFriendsAndRelatives = null;
    target.mFrameContent = null;
    target.mRelativeNetError = null;
    target.mBtnNetError = null;
    target.mTvToolbarTitle = null;
  }
}
