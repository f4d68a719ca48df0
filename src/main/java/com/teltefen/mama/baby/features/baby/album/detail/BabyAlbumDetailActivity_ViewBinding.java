/*
 * Looks up BabyAlbumDetailActivity's three @BindView fields in the given root view and clears them
 * on unbind. ButterKnife.bind in onCreate creates this object and returns it as the activity's
 * Unbinder.
 */
package com.teltefen.mama.baby.features.baby.album.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

public class BabyAlbumDetailActivity_ViewBinding implements Unbinder {
  private BabyAlbumDetailActivity target;

  @UiThread
  public BabyAlbumDetailActivity_ViewBinding(BabyAlbumDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type. The quoted
    // field name appears in that error.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", DefaultAppBarLayout.class);
    target.mRvAlbumList = Utils.findRequiredViewAsType(source, R.id.rv_album_list, "field 'mRvAlbumList'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyAlbumDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mRvAlbumList = null;
    target.mRefreshLayout = null;
  }
}
