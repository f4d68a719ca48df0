/*
 * Fills the four text fields of a ListAdapter.ViewHolder from a row view and clears them on
 * unbind. The target is kept until then, and unbind may run only once.
 */
package com.teltefen.mama.mine.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListAdapter.ViewHolder target;

  @UiThread
  public ListAdapter$ViewHolder_ViewBinding(ListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs a TextView with that id in the row layout; the quoted field name is used
    // in the error raised when it is missing or of another type.
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'mTvTimeLimit'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_time_phone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind hit the exception above instead of running
    // again.
    this.target = null;

    target.mTvStoreName = null;
    target.mTvContent = null;
    target.mTvTimeLimit = null;
    target.mTvPhone = null;
  }
}
