/*
 * Binds the fragment's refresh layout and recycler view from the given root view, and clears them
 * again on unbind. The constructor requires both views to exist with the expected types.
 */
package com.teltefen.mama.mine.comment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class GoodsCommentFragment_ViewBinding implements Unbinder {

    private GoodsCommentFragment mFragment;

    @UiThread
    public GoodsCommentFragment_ViewBinding(GoodsCommentFragment fragment, View view) {
        mFragment = fragment;

        fragment.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'",
                DefaultRefreshLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'",
                SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        // mFragment is cleared before the fields, so a second unbind throws instead of running
        // twice.
        GoodsCommentFragment fragment = mFragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        mFragment = null;

        fragment.mRefreshLayout = null;
        fragment.mRecyclerView = null;
    }
}
