/*
 * Binds the fragment's refresh layout and recycler view to the views with matching ids in the
 * inflated layout. unbind clears them again and may run only once per binding.
 */
package com.teltefen.mama.mine.comment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

/**
 * {@link StoreCommentFragment} 的 ViewBinding
 *
 */
public class StoreCommentFragment_ViewBinding implements Unbinder {

    private StoreCommentFragment mFragment;

    @UiThread
    public StoreCommentFragment_ViewBinding(StoreCommentFragment fragment, View view) {
        this.mFragment = fragment;
        // findRequiredViewAsType throws if the id is missing or the view has another type.
        fragment.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreCommentFragment fragment = mFragment;
        // A second unbind finds the fragment reference already cleared and throws instead of
        // clearing twice.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            mFragment = null;
            fragment.mRefreshLayout = null;
            fragment.mRecyclerView = null;
        }
    }
}
