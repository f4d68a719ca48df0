/*
 * Binds GuideActivity's pager and two buttons by id and sends clicks on either button to
 * onViewClick; unbind undoes both. The button views are also kept in their own fields, so unbind
 * can remove the listeners after the target's fields are cleared.
 */
package com.teltefen.mama.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewBtnOpen;

  private View viewBtnJump;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the mBtnOpen field and the click method, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'mBtnOpen' and method 'onViewClick'");
    target.mBtnOpen = Utils.castView(view, R.id.btn_open, "field 'mBtnOpen'", Button.class);
    viewBtnOpen = view;
    // ButterKnife's DebouncingOnClickListener drops quick repeat clicks, so a double tap is less
    // likely to call openLauncher twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'mBtnJump' and method 'onViewClick'");
    target.mBtnJump = Utils.castView(view, R.id.btn_jump, "field 'mBtnJump'", Button.class);
    viewBtnJump = view;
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
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBtnOpen = null;
    target.mBtnJump = null;

    // Clearing the listeners drops the anonymous classes' reference to the activity, which they
    // captured through target.
    viewBtnOpen.setOnClickListener(null);
    viewBtnOpen = null;
    viewBtnJump.setOnClickListener(null);
    viewBtnJump = null;
  }
}
