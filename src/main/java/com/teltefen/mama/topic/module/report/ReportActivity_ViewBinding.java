/*
 * Generated ButterKnife binding that finds the report screen's input layout, text field and submit
 * button in the given view tree and sends submit clicks to submitReportReason. The required
 * lookups throw if an id is missing or has the wrong type. unbind clears the fields and the click
 * listener, and it works only once.
 */
package com.teltefen.mama.topic.module.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View submitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    View view;
    target.mInputLayoutReason = Utils.findRequiredViewAsType(source, R.id.input_layout_reason, "field 'mInputLayoutReason'", TextInputLayout.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'mEtReason'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitReportReason'");
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, which damps
    // quick double taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitReportReason();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A null target means the bindings were already cleared; it is nulled before the views, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputLayoutReason = null;
    target.mEtReason = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
