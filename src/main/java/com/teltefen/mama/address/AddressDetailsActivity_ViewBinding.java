/*
 * Assigns the activity's two views and attaches click listeners to the commit button and the area
 * row. Both listeners call onViewClick, which branches on the view id. unbind detaches the
 * listeners and clears every reference, and it may run only once.
 */
package com.teltefen.mama.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class AddressDetailsActivity_ViewBinding implements Unbinder {

  private AddressDetailsActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View commitView;

  private View areaRootView;

  @UiThread
  public AddressDetailsActivity_ViewBinding(final AddressDetailsActivity target, View source) {
    this.target = target;

    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEdtAddress'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_area_root, "method 'onViewClick'");
    areaRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArea = null;
    target.mEdtAddress = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    commitView.setOnClickListener(null);
    commitView = null;

    areaRootView.setOnClickListener(null);
    areaRootView = null;
  }
}
