/*
 * Binds CommentActivity's tab layout and view pager fields, passing Utils.findRequiredViewAsType each resource id, a
 * field description and the expected class. unbind nulls both fields and the stored target. A
 * second unbind throws IllegalStateException.
 */
package com.teltefen.mama.mine.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class CommentActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, and that null is how repeated unbinds are detected.
     */
    private CommentActivity mTarget;


    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        mTarget = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final CommentActivity target = mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call fails at the null
        // check above.
        mTarget = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
