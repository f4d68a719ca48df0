/*
 * Binds AskActivity's question field and commit button, sending button clicks to onViewClick, and
 * undoes both on unbind.
 */
package com.teltefen.mama.store.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class AskActivity_ViewBinding implements Unbinder {
  private AskActivity target;

  /**
   * Kept so that unbind can detach the listener attached here.
   */
  private View commitButton;

  @UiThread
  public AskActivity_ViewBinding(final AskActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtQuestion = Utils.findRequiredViewAsType(source, R.id.edt_question, "field 'mEdtQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
    commitButton = view;
    // The debouncing listener drops extra clicks that arrive while one is being handled, so quick
    // repeated taps submit less often.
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
    AskActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtQuestion = null;

    // Removing the listener drops the button's reference back to the activity.
    commitButton.setOnClickListener(null);
    commitButton = null;
  }
}
