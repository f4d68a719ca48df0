/*
 * Binds CardCommentFragment's refresh layout and recycler view fields, passing Utils.findRequiredViewAsType each
 * resource id, a field description and the expected class. unbind nulls both fields and the stored
 * target. A second call throws IllegalStateException.
 */
package com.teltefen.mama.mine.comment.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;

public class CardCommentFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null marks the bindings as already cleared.
     */
    private CardCommentFragment mTarget;


    @UiThread
    public CardCommentFragment_ViewBinding(CardCommentFragment target, View source) {
        mTarget = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final CardCommentFragment target = mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind fails at the null check instead of
        // nulling fields twice.
        mTarget = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
