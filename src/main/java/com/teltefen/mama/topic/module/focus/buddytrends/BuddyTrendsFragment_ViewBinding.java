/*
 * Binds the recycler view of a BuddyTrendsFragment to the view with id recyclerview and clears
 * that field on unbind. The constructor fails if the view is missing or has another type. unbind
 * may run only once: a second call throws IllegalStateException because the fragment reference is
 * already cleared.
 */
package com.teltefen.mama.topic.module.focus.buddytrends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.topic.R;

public class BuddyTrendsFragment_ViewBinding implements Unbinder {
    private BuddyTrendsFragment fragment;

    @UiThread
    public BuddyTrendsFragment_ViewBinding(BuddyTrendsFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuddyTrendsFragment target = fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;
        target.mRecyclerView = null;
    }
}
