/*
 * Binds the record list activity's recycler view, app bar and refresh layout from a source view
 * into its fields by resource id, and clears them on unbind. The constructor fills the fields.
 * unbind nulls both those fields and its own target reference, so the binding can be released only
 * once.
 */
package com.teltefen.mama.baby.features.main.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

public class BabyRecordListActivity_ViewBinding implements Unbinder {
  private BabyRecordListActivity target;

  @UiThread
  public BabyRecordListActivity_ViewBinding(BabyRecordListActivity target, View source) {
    this.target = target;

    // A required lookup: if the id is absent from source, this throws instead of leaving the field
    // null.
    target.mRvResultList = Utils.findRequiredViewAsType(source, R.id.rv_result_list, "field 'mRvResultList'", SwipeMenuRecyclerView.class);
    target.mDefaultAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mDefaultAppBarLayout'", DefaultAppBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRecordListActivity target = this.target;
    // The target is nulled on the first unbind, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvResultList = null;
    target.mDefaultAppBarLayout = null;
    target.mRefreshLayout = null;
  }
}
