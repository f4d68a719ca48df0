/*
 * Fills LauncherActivity's two @BindView fields by looking up their ids in a source view, and
 * clears them again on unbind. findRequiredViewAsType fails when an id is missing or the view has
 * another type. A second unbind throws, because the first one sets target to null.
 */
package com.teltefen.mama.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;
import com.teltefen.mama.widget.navigation.BottomNavigationView;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationView'", BottomNavigationView.class);
    target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.view_guide, "field 'mIvGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationView = null;
    target.mIvGuide = null;
  }
}
