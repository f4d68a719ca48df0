/*
 * Generated ButterKnife binder for VirtualSureActivity. The constructor looks up each annotated
 * view by id in the source view, writes it into the activity's fields, and wires the four
 * clickable ids to the activity's single onViewClick handler. It keeps its own references to those
 * clickable views so that unbind can detach their listeners. unbind may run once only; a second
 * call throws.
 */
package com.teltefen.mama.order.virtual;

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

public class VirtualSureActivity_ViewBinding implements Unbinder {
  private VirtualSureActivity target;

  private View viewCommitOrder;

  private View viewPhoneDown;

  private View viewPhoneEdit;

  private View viewPhoneClose;

  @UiThread
  public VirtualSureActivity_ViewBinding(final VirtualSureActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutInfoRoot = Utils.findRequiredView(source, R.id.layout_contact_info_root, "field 'mLayoutInfoRoot'");
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLayoutEditRoot = Utils.findRequiredView(source, R.id.layout_contact_edit_root, "field 'mLayoutEditRoot'");
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'mEdtPhone'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    // btn_commit_order is both a bound field and a click source, so it is looked up once and then
    // cast for the field. The other three click ids have no field and are kept only here.
    view = Utils.findRequiredView(source, R.id.btn_commit_order, "field 'mBtnCommit' and method 'onViewClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit_order, "field 'mBtnCommit'", Button.class);
    viewCommitOrder = view;
    // ButterKnife's debouncing listener drops a second click that arrives while one is still being
    // handled, so onViewClick does not run twice for a double tap. Any id added to the activity's
    // switch must also be wired here, or its case never fires.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_edit, "method 'onViewClick'");
    viewPhoneEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_down, "method 'onViewClick'");
    viewPhoneDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_close, "method 'onViewClick'");
    viewPhoneClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears target first so a repeated call fails at the null check. It then nulls every bound
   * field and removes the click listeners, so the views no longer point back into the destroyed
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    VirtualSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutInfoRoot = null;
    target.mTvPhone = null;
    target.mLayoutEditRoot = null;
    target.mEdtPhone = null;
    target.mRecyclerView = null;
    target.mTvAllPrice = null;
    target.mBtnCommit = null;

    viewCommitOrder.setOnClickListener(null);
    viewCommitOrder = null;
    viewPhoneEdit.setOnClickListener(null);
    viewPhoneEdit = null;
    viewPhoneDown.setOnClickListener(null);
    viewPhoneDown = null;
    viewPhoneClose.setOnClickListener(null);
    viewPhoneClose = null;
  }
}
