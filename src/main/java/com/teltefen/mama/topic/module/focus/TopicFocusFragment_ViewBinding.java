/*
 * Connects TopicFocusFragment to its inflated layout. The constructor looks up the refresh layout,
 * the list and the login placeholder and assigns them to the fragment's fields, then wires the
 * login action view to doLogin through a debouncing click listener. unbind reverses this by
 * nulling those fields and removing the click listener. It can run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.teltefen.mama.topic.module.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class TopicFocusFragment_ViewBinding implements Unbinder {

    private TopicFocusFragment target;

    private View loginButton;

    @UiThread
    public TopicFocusFragment_ViewBinding(TopicFocusFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.mLoginPlaceHolderView = Utils.findRequiredView(source, R.id.layout_needlogin, "field 'mLoginPlaceHolderView'");
        View view = Utils.findRequiredView(source, R.id.tv_login_action, "method 'doLogin'");
        // The login view is kept in loginButton only so that unbind can remove its listener.
        loginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicFocusFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLoginPlaceHolderView = null;

        loginButton.setOnClickListener(null);
        loginButton = null;
    }
}
