/*
 * Connects PayResultActivity's fields and click handler to the views of its layout, and undoes
 * that in unbind. ButterKnife.bind in onCreate creates it and keeps it as the activity's Unbinder.
 */
package com.teltefen.mama.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewBtnSecondary;

  private View viewBtnPrimary;

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // The quoted strings name the field or method in the error raised when a required view is
    // missing from the layout.
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_secondary, "field 'mBtnSecondary' and method 'onViewClick'");
    target.mBtnSecondary = Utils.castView(view, R.id.btn_secondary, "field 'mBtnSecondary'", Button.class);
    viewBtnSecondary = view;
    // Both buttons go to onViewClick, which switches on the view id. The debouncing listener drops
    // clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_primary, "field 'mBtnPrimary' and method 'onViewClick'");
    target.mBtnPrimary = Utils.castView(view, R.id.btn_primary, "field 'mBtnPrimary'", Button.class);
    viewBtnPrimary = view;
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
    PayResultActivity target = this.target;
    // A second call throws, so unbind must run exactly once, as PayResultActivity.onDestroy does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners removes every reference between the activity and its
    // views.
    target.mIvStatus = null;
    target.mTvPayAmount = null;
    target.mTvResult = null;
    target.mBtnSecondary = null;
    target.mBtnPrimary = null;

    viewBtnSecondary.setOnClickListener(null);
    viewBtnSecondary = null;
    viewBtnPrimary.setOnClickListener(null);
    viewBtnPrimary = null;
  }
}
