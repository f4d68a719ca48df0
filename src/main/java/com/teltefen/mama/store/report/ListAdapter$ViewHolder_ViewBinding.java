/*
 * Connects a ListAdapter.ViewHolder to its layout. The constructor fills the holder's image and
 * text fields from source, using the iv_store and tv_content ids, and unbind sets them back to
 * null. unbind works only once: a second call finds target null and throws IllegalStateException.
 */
package com.teltefen.mama.store.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListAdapter.ViewHolder target;

  @UiThread
  public ListAdapter$ViewHolder_ViewBinding(ListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'mIvStoreLogo'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the null check.
    this.target = null;

    target.mIvStoreLogo = null;
    target.mTvContent = null;
  }
}
