/*
 * Binds three views of the album search screen from a source view onto the activity's fields, and
 * clears those fields on unbind so the activity no longer holds them.
 */
package com.teltefen.mama.baby.features.baby.album.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;

public class BabySearchAlbumActivity_ViewBinding implements Unbinder {
  private BabySearchAlbumActivity target;

  @UiThread
  public BabySearchAlbumActivity_ViewBinding(BabySearchAlbumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from the source or
    // the view is not of the given class, so the layout must contain all three views.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mRvResultList = Utils.findRequiredViewAsType(source, R.id.rv_result_list, "field 'mRvResultList'", SwipeMenuRecyclerView.class);
    target.mLinearDefault = Utils.findRequiredViewAsType(source, R.id.linear_default, "field 'mLinearDefault'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySearchAlbumActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mRvResultList = null;
    target.mLinearDefault = null;
  }
}
