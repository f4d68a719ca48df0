/*
 * Binds the layout's views by id into AddressEditActivity's fields and sends clicks on the area
 * label and the save button to onViewClick. unbind() undoes all of it: it clears the target, so a
 * second call throws, nulls every bound field and removes both click listeners.
 */
package com.teltefen.mama.user.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  private View tvAreaView;

  private View btnSaveView;

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    target.mInputUserName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_user_name, "field 'mInputUserName'", TextInputLayout.class);
    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEdtUserName'", EditText.class);
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.text_input_layout_phone, "field 'mInputPhone'", TextInputLayout.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edit_user_phone, "field 'mEdtPhone'", EditText.class);
    target.mInputZipCode = Utils.findRequiredViewAsType(source, R.id.text_input_layout_zip_code, "field 'mInputZipCode'", TextInputLayout.class);
    target.mEdtZipCode = Utils.findRequiredViewAsType(source, R.id.edit_zip_code, "field 'mEdtZipCode'", EditText.class);
    // The area view is both a field and a click target, so it is looked up once and kept in
    // tvAreaView for unbind() to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mInputAddress = Utils.findRequiredViewAsType(source, R.id.text_input_layout_address, "field 'mInputAddress'", TextInputLayout.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEdtAddress'", EditText.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'mSwitchCompat'", SwitchCompat.class);
    // The save button has no field, only a click handler, so btnSaveView is the sole reference
    // unbind() can use to remove that listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
    btnSaveView = view;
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
    AddressEditActivity target = this.target;
    // Guards against a second unbind: target is cleared right after this check, so any repeated
    // call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputUserName = null;
    target.mEdtUserName = null;
    target.mInputPhone = null;
    target.mEdtPhone = null;
    target.mInputZipCode = null;
    target.mEdtZipCode = null;
    target.mTvArea = null;
    target.mInputAddress = null;
    target.mEdtAddress = null;
    target.mSwitchCompat = null;

    // Removing the listeners stops the views holding the anonymous handlers, which capture the
    // activity through target.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
