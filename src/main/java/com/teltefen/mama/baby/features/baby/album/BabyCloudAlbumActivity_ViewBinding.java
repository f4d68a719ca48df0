/*
 * Assigns the activity's list, refresh layout and app bar fields from the inflated view by id, and
 * clears them again on unbind. onCreate keeps the returned Unbinder and onDestroy calls it.
 */
package com.teltefen.mama.baby.features.baby.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

public class BabyCloudAlbumActivity_ViewBinding implements Unbinder {
    private BabyCloudAlbumActivity target;

    @UiThread
    public BabyCloudAlbumActivity_ViewBinding(BabyCloudAlbumActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", DefaultAppBarLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BabyCloudAlbumActivity target = this.target;
        // A second unbind finds target already null and throws, so onDestroy must call it only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields is why hideLoading checks mRefreshLayout before use.
        target.mRvList = null;
        target.mRefreshLayout = null;
        target.mAppBarLayout = null;
    }
}
