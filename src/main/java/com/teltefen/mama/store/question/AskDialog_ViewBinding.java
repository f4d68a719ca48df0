/*
 * Binds AskDialog's question field and commit button, sending button clicks to onViewClick, and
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

public class AskDialog_ViewBinding implements Unbinder {
  private AskDialog target;

  private View commitButton;

  @UiThread
  public AskDialog_ViewBinding(final AskDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the view is missing or has the wrong type, so layout mistakes
    // show up at bind time.
    target.mEdtQuestion = Utils.findRequiredViewAsType(source, R.id.edt_question, "field 'mEdtQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
    commitButton = view;
    // The debouncing listener ignores further clicks while one is being handled, which limits
    // duplicate submissions.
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
    AskDialog target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtQuestion = null;

    // Detaching the listener drops the button's reference to the dialog.
    commitButton.setOnClickListener(null);
    commitButton = null;
  }
}
