/*
 * Connects LocationSelectActivity to its layout: the constructor looks up three required views
 * into the activity's fields and routes clicks on the search bar and locate button to onViewClick
 * through debouncing listeners, and unbind clears those fields and listeners. The two click views
 * are kept in fields so that unbind can detach them.
 */
package com.teltefen.mama.address.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class LocationSelectActivity_ViewBinding implements Unbinder {
  private LocationSelectActivity target;

  private View viewToolbarSearch;

  private View viewFabLocation;

  @UiThread
  public LocationSelectActivity_ViewBinding(final LocationSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with a message naming the field or method if the id is missing or
    // the view has the wrong type.
    target.mIvTitleSearch = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'mIvTitleSearch'", ImageView.class);
    target.mIvLocationPosition = Utils.findRequiredViewAsType(source, R.id.iv_location_position, "field 'mIvLocationPosition'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_toolbar_search, "method 'onViewClick'");
    viewToolbarSearch = view;
    // The debouncing listener drops clicks that follow too closely after one it has just handled,
    // so a double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_location, "method 'onViewClick'");
    viewFabLocation = view;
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
    LocationSelectActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleSearch = null;
    target.mIvLocationPosition = null;
    target.mTvAddress = null;

    viewToolbarSearch.setOnClickListener(null);
    viewToolbarSearch = null;
    viewFabLocation.setOnClickListener(null);
    viewFabLocation = null;
  }
}
