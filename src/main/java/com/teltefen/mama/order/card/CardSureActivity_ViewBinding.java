/*
 * Binds CardSureActivity's views and click handlers from a root view and undoes both in unbind.
 * The constructor looks up each field's view by id and throws if one is missing or of the wrong
 * type; the quoted description names the field in that error. Clicks on the commit button and the
 * three phone icons all go to onViewClick through debouncing listeners. The binding keeps its own
 * references to those four views so unbind can detach their listeners.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class CardSureActivity_ViewBinding implements Unbinder {
  private CardSureActivity target;

  /**
   * These references exist only so unbind can remove the click listeners.
   */
  private View commitOrderView;

  private View phoneEditView;

  private View phoneDownView;

  private View phoneCloseView;

  @UiThread
  public CardSureActivity_ViewBinding(final CardSureActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutInfoRoot = Utils.findRequiredView(source, R.id.layout_contact_info_root, "field 'mLayoutInfoRoot'");
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLayoutEditRoot = Utils.findRequiredView(source, R.id.layout_contact_edit_root, "field 'mLayoutEditRoot'");
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'mEdtPhone'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    // The commit button fills mBtnCommit and also gets a click listener, so one lookup serves both
    // and carries a combined description.
    view = Utils.findRequiredView(source, R.id.btn_commit_order, "field 'mBtnCommit' and method 'onViewClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit_order, "field 'mBtnCommit'", Button.class);
    commitOrderView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread re-enables clicks, which blocks a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_edit, "method 'onViewClick'");
    phoneEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_down, "method 'onViewClick'");
    phoneDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_close, "method 'onViewClick'");
    phoneCloseView = view;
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
    CardSureActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbinding.
    target.mLayoutInfoRoot = null;
    target.mTvPhone = null;
    target.mLayoutEditRoot = null;
    target.mEdtPhone = null;
    target.mRecyclerView = null;
    target.mTvAllPrice = null;
    target.mBtnCommit = null;

    // Removing the listeners breaks the path from the views back to this binding and the activity.
    commitOrderView.setOnClickListener(null);
    commitOrderView = null;
    phoneEditView.setOnClickListener(null);
    phoneEditView = null;
    phoneDownView.setOnClickListener(null);
    phoneDownView = null;
    phoneCloseView.setOnClickListener(null);
    phoneCloseView = null;
  }
}
