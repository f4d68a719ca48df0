/*
 * Connects ApplyPlatformActivity's fields to views in its layout and routes clicks on the commit
 * button to onViewClick. unbind reverses both and may run only once, which the activity does in
 * onDestroy.
 */
package com.teltefen.mama.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ApplyPlatformActivity_ViewBinding implements Unbinder {
  private ApplyPlatformActivity activity;

  private View commitButton;

  @UiThread
  public ApplyPlatformActivity_ViewBinding(final ApplyPlatformActivity target, View source) {
    this.activity = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type, so layout mismatches fail at bind time.
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.text_input_layout_phone, "field 'mInputPhone'", TextInputLayout.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
    commitButton = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap cannot submit the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPlatformActivity target = activity;
    // The activity reference is cleared on the first call, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mInputPhone = null;
    target.mEdtPhone = null;
    target.mEdtContent = null;

    commitButton.setOnClickListener(null);
    commitButton = null;
  }
}
